/*
 * Holds the app's shared, process-wide state as public static fields: lists of ad models and
 * app-info records, an ads flag, a Uri and a position. Any class can read, fill or replace these
 * fields directly. Nothing here synchronizes access, and the values last only as long as the
 * process.
 */
package com.daltevex.statusdownloaderforwhatsapp;

import android.net.Uri;

import com.daltevex.statusdownloaderforwhatsapp.saiadds.AppInfoNativeads;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.AppModelFullpage;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.AppModelNative;
import com.daltevex.statusdownloaderforwhatsapp.saiadds.AppModelicon;

import java.util.ArrayList;

public class Constantsfull {
    /**
     * Each list starts empty and the same instance is shared by every reader; lista/listadb,
     * listicona/listiconadb and listnativea/listnativeadb come in pairs of the same element type.
     */
    public static ArrayList<AppModelFullpage> lista = new ArrayList<>();
    public static ArrayList<AppModelFullpage> listadb = new ArrayList<>();

    public static ArrayList<AppModelicon> listicona = new ArrayList<>();
    public static ArrayList<AppModelicon> listiconadb = new ArrayList<>();

    public static ArrayList<AppModelNative> listnativea = new ArrayList<>();
    public static ArrayList<AppModelNative> listnativeadb = new ArrayList<>();

    public static ArrayList<AppInfoIcon> listaicon = new ArrayList<>();
    public static ArrayList<AppInfoIcon> listai = new ArrayList<>();

    public static ArrayList<AppInfoNative> listanative = new ArrayList<>();


    public static ArrayList<AppInfoNativeads> listanativeads = new ArrayList<>();
    public static ArrayList<AppInfoNativeads> listanativeadstwo= new ArrayList<>();


    public static boolean addss = false;
    /**
     * Starts as null, so readers must check it before use.
     */
    public static Uri uri=null;
    /**
     * Starts at 0 until some caller sets it.
     */
    public static int pos=0;
}
