package com.torrator.android.dyscan;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class MotionTracker implements SensorEventListener {
    public final SensorManager sensorManager;

    public boolean accelReady;
    public boolean magneticReady;

    public final float[] accelValues;
    public final float[] magneticValues;

    public final float[] rotationMatrix;
    public final float[] orientation;

    public Float maxMagnitude;
    public Float minMagnitude;
    public float magnitudeSum;
    public int sampleCount;

    public MotionTracker(SensorManager sensorManager) {
        this.accelReady = false;
        this.magneticReady = false;

        this.accelValues = new float[3];
        this.magneticValues = new float[3];

        this.rotationMatrix = new float[9];
        this.orientation = new float[3];

        this.maxMagnitude = null;
        this.minMagnitude = null;
        this.magnitudeSum = 0f;
        this.sampleCount = 0;

        this.sensorManager = sensorManager;
    }

    public void startListening() {
        Sensor s = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
        if (s != null) {
            sensorManager.registerListener(this, s, SensorManager.SENSOR_DELAY_NORMAL);
        }
        s = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (s != null) {
            sensorManager.registerListener(this, s, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public void stopListening() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, accelValues, 0, accelValues.length);
            accelReady = true;
        } else if
        (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            // Magnitude of the field vector
            float moveGValue = (float)Math.sqrt(event.values[0] * event.values[0] + event.values[1] * event.values[1] + event.values[2] * event.values[2]);
            if (this.maxMagnitude == null || moveGValue > this.maxMagnitude)
                this.maxMagnitude = Float.valueOf(moveGValue);
            if (this.minMagnitude == null || moveGValue < this.minMagnitude)
                this.minMagnitude = Float.valueOf(moveGValue);
            this.magnitudeSum += moveGValue;
            this.sampleCount++;
            System.arraycopy(event.values, 0, this.magneticValues, 0, this.magneticValues.length);
            this.magneticReady = true;
        }
    }

    public float[] computeOrientation() {
        if (!accelReady) {
            return null;
        }
        SensorManager.getRotationMatrix(rotationMatrix, null, accelValues, magneticValues);
        SensorManager.getOrientation(rotationMatrix, orientation);
        return orientation;
    }
}
