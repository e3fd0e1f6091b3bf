/*
 * Callback interface whose one method receives a maximum and a current value and returns a boolean
 * chosen by the implementer.
 */
package com.brivozo.util;

public interface UpdateProgress {
	public boolean onUpdateProgess(int inMax, int inCur);

}
