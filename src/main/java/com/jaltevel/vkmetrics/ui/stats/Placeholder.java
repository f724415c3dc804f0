/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.jaltevel.vkmetrics.ui.stats;

class Placeholder {
}
