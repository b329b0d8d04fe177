// Stand-in for the AndEngine GLES1 engine (no renderer): loops an entity modifier.
package org.anddev.andengine.entity.modifier;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.util.modifier.LoopModifier;

public class LoopEntityModifier extends LoopModifier<IEntity> implements IEntityModifier {
	public interface ILoopEntityModifierListener extends LoopModifier.ILoopModifierListener<IEntity> {
	}

	public LoopEntityModifier(IEntityModifier pModifier) { this(null, LOOP_CONTINUOUS, null, pModifier); }
	public LoopEntityModifier(IEntityModifierListener pListener, int pLoopCount, IEntityModifier pModifier) { this(pListener, pLoopCount, null, pModifier); }
	public LoopEntityModifier(IEntityModifierListener pListener, int pLoopCount, ILoopEntityModifierListener pLoopListener, IEntityModifier pModifier) {
		super(pListener, pLoopCount, pLoopListener, pModifier);
	}
}
