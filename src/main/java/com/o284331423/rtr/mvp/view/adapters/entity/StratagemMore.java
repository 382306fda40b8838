package com.o284331423.rtr.mvp.view.adapters.entity;

/**
 * One video of the "more" grid: the same daily videos as the home screen's middle strip.
 */
public class StratagemMore extends HomeMidItem {
}
