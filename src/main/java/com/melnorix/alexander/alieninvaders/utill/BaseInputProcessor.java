package com.melnorix.alexander.alieninvaders.utill;

import com.badlogic.gdx.InputAdapter;

/**
 * Input processor that ignores every event; the screens override only the ones they handle.
 */
public class BaseInputProcessor extends InputAdapter {
}
