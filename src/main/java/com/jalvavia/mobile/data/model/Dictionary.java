package com.jalvavia.mobile.data.model;

/**
 * A DICTIONARY row; the app reads none of its keys.
 */
public class Dictionary {
}
