/*
 * Two mutable static boolean flags that any class can read or change.
 */
package com.daltevex.statusdownloaderforwhatsapp;

public class Constants {
    public static boolean show= false;

    public static boolean helloone;

}
