/*
 * Holds one label: its text and weight, plus the position, typeface, width, scale and line count
 * used to lay it out. Each resolve or layout method uses the matching fixed value when one is set,
 * and otherwise asks the given resolver or Layouter. It then stores the result in its field and
 * returns it, so every call recomputes instead of reusing an earlier result. Labels sort by
 * weight, heaviest first.
 */
package com.jaltevel.vkmetrics.cloud;

import android.graphics.PointF;
import android.graphics.Typeface;

import java.util.HashMap;

public class PlacedLabel implements Comparable {
   public String text;
   public float weight;
   private PointF anchor;
   private Marker marker;
   private Float fixedWidth;
   private Float fixedScale;
   private Typeface fixedTypeface;
   private Integer fixedLineCount;
   private PointF fixedPosition;
   private Style style;
   private Typeface typeface;
   private Float width;
   private Float scale;
   private Integer lineCount;
   private PointF position;
   private HashMap<String, Object> extras = new HashMap<>();

   public PlacedLabel(String text, float weight) {
      this.text = text;
      this.weight = weight;
   }

   /**
    * Descending order: with this at 5 and that at 3 the result is -1, so heavier labels come
    * first; equal weights, and NaN on either side, give 0.
    */
   public int compareWeight(PlacedLabel that) {
      return that.weight < this.weight?-1:(that.weight > this.weight?1:0);
   }

   PointF layoutPosition(Layouter layouter, int width, int height, int left, int top, int right, int bottom) {
      // The canvas size and the four bounds go straight to the Layouter, and a fixed position
      // skips the Layouter call entirely.
      this.position = this.fixedPosition != null?this.fixedPosition:layouter.place(this, width, height, left, top, right, bottom);
      return this.position;
   }

   Typeface resolveTypeface(TypefaceResolver resolver) {
      this.typeface = this.fixedTypeface != null?this.fixedTypeface:resolver.resolve(this);
      return this.typeface;
   }

   Float resolveWidth(WidthResolver resolver, int width, int height) {
      this.width = this.fixedWidth != null?this.fixedWidth.floatValue():resolver.resolve(this, width, height);
      return this.width;
   }

   Float resolveScale(ScaleResolver resolver) {
      this.scale = this.fixedScale != null?this.fixedScale.floatValue():resolver.measure(this);
      return this.scale;
   }

   Integer resolveLineCount(LineCountResolver resolver) {
      this.lineCount = this.fixedLineCount != null?this.fixedLineCount.intValue():resolver.countLines(this);
      return this.lineCount;
   }

   void setAnchor(PointF anchor) {
      this.anchor = anchor;
   }

   void setMarker(Marker marker) {
      this.marker = marker;
   }

   void setStyle(Style style) {
      this.style = style;
   }

   public boolean hasAnchor() {
      return this.anchor != null;
   }

   public boolean hasMarker() {
      return this.getMarker() != null;
   }

   public Marker getMarker() {
      return this.marker;
   }

   @Override
   public int compareTo(Object obj) {
      // Comparable is raw here, so an argument that is not a PlacedLabel fails the cast with
      // ClassCastException.
      return this.compareWeight((PlacedLabel)obj);
   }

   @Override
   public String toString() {
      // Anchor coordinates take precedence over the marker, for example "sun (2.5) [10.0,20.0]";
      // with neither set, the bracket part is left out.
      String xtra = "";
      if(this.hasAnchor()) {
         xtra = this.anchor.x + "," + this.anchor.y;
      } else if(this.hasMarker()) {
         xtra = this.marker.toString();
      }

      if(xtra.length() != 0) {
         xtra = " [" + xtra + "]";
      }

      return this.text + " (" + this.weight + ")" + xtra;
   }
}
