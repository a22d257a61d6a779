/*
 * Replacement for com.gu:option (not served here), which the directory chooser calls: a function
 * run for its effect on a value.
 */
package com.gu.option;

public interface UnitFunction<T> {
    void apply(T value);
}
