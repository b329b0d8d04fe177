// Stand-in for the AndEngine GLES1 engine (no renderer): a modifier advanced by its item's updates.
package org.anddev.andengine.util.modifier;

public interface IModifier<T> {
	// Returns the seconds it used (less than given when it finished).
	float onUpdate(float pSecondsElapsed, T pItem);
	boolean isFinished();
	void reset();
	float getDuration();

	interface IModifierListener<T> {
		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
