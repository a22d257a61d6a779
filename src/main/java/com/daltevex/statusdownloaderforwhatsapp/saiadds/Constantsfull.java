/*
 * Static lists of full-page ad models shared across the whole process; they are held in memory
 * only.
 */
package com.daltevex.statusdownloaderforwhatsapp.saiadds;

import java.util.ArrayList;

public class Constantsfull {
    public static ArrayList<AppModelFullpage> lista = new ArrayList<>();
    public static ArrayList<AppModelFullpage> listadb = new ArrayList<>();
}
