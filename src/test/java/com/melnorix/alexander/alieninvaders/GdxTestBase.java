/*
 * startGdx installs the mocks into the Gdx globals once per JVM, and every test class extending
 * this base shares them. The GL mock answers only what texture and shader setup need: handle 1 for
 * each object and success for compile and link checks. The tests reach the game through four
 * helpers: tap sends a touch to the captured processor, frame runs one render with a stubbed
 * delta, waitFor polls in real time, and field makes a reflective read.
 */
package com.melnorix.alexander.alieninvaders;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;
import java.lang.reflect.Field;
import java.nio.IntBuffer;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.BeforeAll;

/**
 * Runs the game's classes with no display: libGDX's headless backend, a mocked GL, and a mocked
 * 480x800 screen whose PPI gives a size multiplier of 1. The mocked input keeps the processor that
 * the current screen registered, so taps reach the game as they do on the phone.
 */
public abstract class GdxTestBase {
    protected static Graphics graphics;
    protected static Input input;
    protected static InputProcessor processor;
    private static HeadlessApplication application;

    @BeforeAll
    static void startGdx() {
        // JUnit runs this once per test class; the guard keeps later classes on the same
        // application and mocks.
        if (application != null) return;
        graphics = mock(Graphics.class);
        when(graphics.getWidth()).thenReturn(480);
        when(graphics.getHeight()).thenReturn(800);
        when(graphics.getPpiX()).thenReturn(391.885f);
        when(graphics.getPpiY()).thenReturn(381f);
        // getGraphics is overridden so the application hands out the mocked graphics.
        application = new HeadlessApplication(new ApplicationAdapter() {}) {
            @Override
            public Graphics getGraphics() {
                return GdxTestBase.graphics;
            }
        };
        GL20 gl = mock(GL20.class);
        // A nonzero handle lets tests tell a live texture from a disposed one, whose handle reads
        // 0.
        when(gl.glGenTexture()).thenReturn(1);
        when(gl.glCreateShader(anyInt())).thenReturn(1);
        when(gl.glCreateProgram()).thenReturn(1);
        doAnswer(call -> ((IntBuffer) call.getArgument(2)).put(0, 1))
                .when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
        // Link status reads 1; every other program query reads 0.
        doAnswer(call -> ((IntBuffer) call.getArgument(2))
                .put(0, (int) call.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
                .when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
        input = mock(Input.class);
        // Each screen's setInputProcessor call replaces the captured processor, so tap always
        // reaches the current screen.
        doAnswer(call -> processor = call.getArgument(0)).when(input).setInputProcessor(any());
        // Assigned after the application is built, so these mocks replace any globals its
        // constructor set.
        Gdx.graphics = graphics;
        Gdx.gl = Gdx.gl20 = gl;
        Gdx.input = input;
    }

    /** A tap in screen coordinates, y counted from the top as on the phone. */
    protected static void tap(float screenX, float screenY) {
        processor.touchDown((int) screenX, (int) screenY, 0, Input.Buttons.LEFT);
    }

    protected static void frame(AlienInvadersGame game, float delta) {
        // Game.render passes getDeltaTime to the current screen, so this stub sets the length of
        // the step.
        when(graphics.getDeltaTime()).thenReturn(delta);
        game.render();
    }

    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fails after 5 s, checking every 20 ms.
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    protected static <T> T field(Object owner, String name) {
        // Walks up from the runtime class so fields declared in a superclass are found; if a name
        // is declared at several levels, the most derived declaration wins.
        for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(owner);
            } catch (NoSuchFieldException e) {
                // declared higher up
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException(name);
    }
}
