package com.daltevex.statusdownloaderforwhatsapp;

import com.daltevex.statusdownloaderforwhatsapp.saiadds.Utility;

/**
 * The native table's name for Utility.
 */
public class UtilityNative extends Utility {
}
