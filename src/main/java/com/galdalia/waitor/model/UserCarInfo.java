/*
 * Serializable holder for the car's colour, model, plate number and seat, each set by its own
 * setter; the seat can be set but has no getter.
 */
package com.galdalia.waitor.model;

import java.io.Serializable;

/**
 * The customer's car on an order (the "car_info" object).
 */
public class UserCarInfo implements Serializable {

    /**
     * Fixed, so a serialized copy still reads back as long as the fields stay the same.
     */
    private static final long serialVersionUID = 1L;

    private String color;
    private String models;
    private String plate_num;
    private String seat;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getModels() {
        return models;
    }

    public void setModels(String models) {
        this.models = models;
    }

    public String getPlate_num() {
        return plate_num;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }

    public void setSeat(String seat) {
        this.seat = seat;
    }
}
