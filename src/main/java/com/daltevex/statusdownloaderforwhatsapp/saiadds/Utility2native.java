package com.daltevex.statusdownloaderforwhatsapp.saiadds;

/**
 * The native ad table's name for Utility.
 */
public class Utility2native extends Utility {
}
