package com.example.rworld.entities;

/**
 * One slice of a chart as the chartdet service sends it: its label and its value.
 */
public class chartvalues {
    private String label;
    private double value;

    public String getLabel() {
        return label;
    }

    public double getValue() {
        return value;
    }
}
