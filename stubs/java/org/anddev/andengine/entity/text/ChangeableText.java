// Stand-in for the AndEngine GLES1 engine (no renderer): a text that can change, up to a maximum length.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {
	private final int mMaxChars;

	public ChangeableText(float pX, float pY, Font pFont, String pText, int pMaxChars) {
		super(pX, pY, pFont, pText.length() > pMaxChars ? pText.substring(0, pMaxChars) : pText);
		mMaxChars = pMaxChars;
	}

	public void setText(String pText) { setText(pText, false); }

	public void setText(String pText, boolean pAllowBeyondMaximum) {
		updateText(pAllowBeyondMaximum || pText.length() <= mMaxChars ? pText : pText.substring(0, mMaxChars));
	}
}
