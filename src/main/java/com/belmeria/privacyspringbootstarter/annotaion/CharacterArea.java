/*
 * Declares four public, mutable static fields of its own type; each holds null until something
 * assigns it.
 */
package com.belmeria.privacyspringbootstarter.annotaion;

public class CharacterArea {
    public static CharacterArea UpperCaseLetters;
    public static CharacterArea LowerCaseLetters;
    public static CharacterArea Digits;
    public static CharacterArea SpecialCharacters;
}
