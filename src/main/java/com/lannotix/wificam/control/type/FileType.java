/*
 * Selects which card files a listing covers; FileConverter sends its ordinal as the code.
 */
package com.lannotix.wificam.control.type;

public enum FileType {
    ALL,
    PHOTO,
    VIDEO
}
