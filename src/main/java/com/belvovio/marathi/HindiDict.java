/*
 * The constructor swaps the save file before any of EnglishDict's lifecycle methods run.
 */
package com.belvovio.marathi;

/**
 * The Hindi word list: EnglishDict's screen, kept in a file of its own.
 */
public class HindiDict extends EnglishDict {
    public HindiDict() {
        fileName = "savedDatahindi.txt";
    }
}
