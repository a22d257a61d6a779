package com.daltevex.statusdownloaderforwhatsapp.saiadds;

/**
 * The icon tables' name for Utility.
 */
public class Utility2icon extends Utility {
}
