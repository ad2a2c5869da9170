package com.base.oneactivity.handler;

/**
 * An action on a target and its data, with a parameter from the caller.
 */
public interface ParamActionHandler<T, D, P> {
    void action(T target, D data, P param);
}
