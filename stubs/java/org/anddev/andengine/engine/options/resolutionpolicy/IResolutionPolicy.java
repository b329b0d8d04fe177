// Stand-in for the AndEngine GLES1 engine (no renderer): resolution policy marker.
package org.anddev.andengine.engine.options.resolutionpolicy;

public interface IResolutionPolicy {
}
