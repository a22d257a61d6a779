/*
 * Declares an empty fragment that extends the framework android.app.Fragment class.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.app.Fragment;

public class FavoritesFragment extends Fragment {
}
