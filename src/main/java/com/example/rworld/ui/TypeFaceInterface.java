/*
 * Declares a source for twelve typefaces: light, thin, regular, medium, bold and black weights,
 * each in upright and italic form.
 */
package com.example.rworld.ui;

import android.graphics.Typeface;

public interface TypeFaceInterface {
	Typeface getLight();
	Typeface getLightItalic();
	Typeface getThin();
	Typeface getThinItalic();
	Typeface getRegular();
	Typeface getItalic();
	Typeface getMedium();
	Typeface getMediumItalic();
	Typeface getBold();
	Typeface getBoldItalic();
	Typeface getBlack();
	Typeface getBlackItalic();

}
