package com.zallaria.continuum.stubs;

import android.opengl.GLSurfaceView;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL11;

/**
 * A plain stand-in for the GPU and for GLSurfaceView's GL thread, which Robolectric does not
 * give (no surface ever comes, and EGLContext.getEGL() has no native side). It is no renderer:
 * gl is a GL11 whose glGen* calls fill fresh ids, that keeps every call made on it and draws
 * nothing, and the methods below call a Renderer as the GL thread would.
 */
public class StandInGL implements InvocationHandler {

	/** One call made on gl: the method's name and its arguments. */
	public record Call(String name, Object[] args) {}

	public final List<Call> calls = new ArrayList<>();

	public final GL11 gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(),
			new Class<?>[] {GL11.class}, this);

	private int nextId = 1;

	/** A surface of this size comes. */
	public void createSurface(GLSurfaceView.Renderer renderer, int width, int height) {
		renderer.onSurfaceCreated(gl, null);
		renderer.onSurfaceChanged(gl, width, height);
	}

	/** The GL thread draws one frame. */
	public void drawFrame(GLSurfaceView.Renderer renderer) {
		renderer.onDrawFrame(gl);
	}

	/** The calls of this name, in the order they were made. */
	public List<Call> calls(String name) {
		return calls.stream().filter(call -> call.name.equals(name)).toList();
	}

	@Override
	public Object invoke(Object proxy, Method method, Object[] args) {
		calls.add(new Call(method.getName(), args));
		if (method.getName().startsWith("glGen") && args[1] instanceof int[] ids) {
			for (int i = 0; i < (int) args[0]; i++) {
				ids[(int) args[2] + i] = nextId++;
			}
		}
		Class<?> type = method.getReturnType();
		return type == int.class ? 0 : type == boolean.class ? false : null;
	}
}
