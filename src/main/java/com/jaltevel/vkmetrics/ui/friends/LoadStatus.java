/*
 * Three constants naming a load state: empty, loading or normal.
 */
package com.jaltevel.vkmetrics.ui.friends;

enum LoadStatus {
    STATUS_EMPTY,
    STATUS_LOADING,
    STATUS_NORMAL
}
