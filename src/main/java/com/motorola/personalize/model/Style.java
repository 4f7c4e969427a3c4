/*
 * A mutable holder of four option values, filled in place by StylesManager.updateOptions and read
 * through StyleSettings; any value may be null or empty until filled.
 */
package com.motorola.personalize.model;

/**
 * The applied (or previewed) style: the values of its grid, colour, font and icon shape.
 */
public class Style {
    private String grid;
    private String color;
    private String font;
    private String shape;

    /**
     * Values are stored as given, with no checks, so empty ones stay empty until updateOptions
     * replaces them.
     */
    public Style(String grid, String color, String font, String shape) {
        this.grid = grid;
        this.color = color;
        this.font = font;
        this.shape = shape;
    }

    public String getGrid() { return grid; }
    public void setGrid(String grid) { this.grid = grid; }
    public String getColor() { return color; }
    public void setColor(String color) { this.color = color; }
    public String getFont() { return font; }
    public void setFont(String font) { this.font = font; }
    public String getShape() { return shape; }
    public void setShape(String shape) { this.shape = shape; }

    @Override
    public String toString() {
        return "Style(grid=" + grid + ", color=" + color + ", font=" + font + ", shape=" + shape + ")";
    }
}
