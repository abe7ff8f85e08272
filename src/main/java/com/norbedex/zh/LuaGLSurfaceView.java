/*
 * A Cocos2dxGLSurfaceView built from a context, with no behaviour of its own added.
 */
package com.norbedex.zh;

import android.content.Context;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class LuaGLSurfaceView extends Cocos2dxGLSurfaceView {
    public LuaGLSurfaceView(Context context) {
        super(context);
    }
}
