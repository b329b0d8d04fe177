// Stand-in for the AndEngine GLES1 engine (no renderer): a text, measured with android.graphics.Paint.
package org.anddev.andengine.entity.text;

import android.graphics.Paint;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {
	protected final Font mFont;
	protected String mText;

	public Text(float pX, float pY, Font pFont, String pText) {
		super(pX, pY, 0, 0);
		mFont = pFont;
		updateText(pText);
		setScaleCenter(mWidth / 2, mHeight / 2);
	}

	public String getText() { return mText; }

	/**
	 * Width comes from android.graphics.Paint and height is the line count times the font size,
	 * not AndEngine's own font metrics.
	 */
	protected void updateText(String pText) {
		mText = pText;
		final Paint paint = new Paint();
		paint.setTypeface(mFont.getTypeface());
		paint.setTextSize(mFont.getSize());
		final String[] lines = pText.split("\n", -1);
		float width = 0;
		for (String line : lines) width = Math.max(width, paint.measureText(line));
		mWidth = width;
		mHeight = lines.length * mFont.getSize();
	}
}
