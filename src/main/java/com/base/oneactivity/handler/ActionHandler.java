package com.base.oneactivity.handler;

/**
 * An action on a target and its data.
 */
public interface ActionHandler<T, D> {
    void action(T target, D data);
}
