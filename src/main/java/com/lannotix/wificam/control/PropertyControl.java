/*
 * Queries and sets camera properties and settings through native calls keyed by the session
 * handle. Numeric properties are addressed by int id and settings by name. Methods that take only
 * the handle, such as getCurrentValue or getMaxValue, pass no id, so native code decides which
 * property they describe. List results arrive in an encoded form that JniParser turns into integer
 * or string lists, and every other value is returned as native code gives it.
 */
package com.lannotix.wificam.control;

import com.lannotix.wificam.core.jni.JWificamProperty;
import com.lannotix.wificam.core.jni.data.JniParser;

import java.util.List;

public class PropertyControl {
    private int handle;

    PropertyControl(int handle) {
        this.handle = handle;
    }

    /**
     * Decoded as integers, as are the setting, available, extended, supported and full lists.
     */
    public List getPropertyList() {
        return JniParser.toIntList(JWificamProperty.getPropertyList(this.handle));
    }

    /**
     * Checks by numeric id; isSettingSupported and isSettingWritable take a setting name instead.
     */
    public boolean isPropertySupported(int id) {
        return JWificamProperty.isPropertySupported(this.handle, id);
    }

    /**
     * The value is passed as a string whatever the property's type, and native code's boolean is
     * returned as is.
     */
    public boolean setPropertyValue(int id, String value) {
        return JWificamProperty.setPropertyValue(this.handle, id, value);
    }

    public boolean isSettingSupported(String name) {
        return JWificamProperty.isSettingSupported(this.handle, name);
    }

    public int getPropertyCount() {
        return JWificamProperty.getPropertyCount(this.handle);
    }

    public boolean isSettingWritable(String name) {
        return JWificamProperty.isSettingWritable(this.handle, name);
    }

    public boolean isPropertyWritable(int id) {
        return JWificamProperty.isPropertyWritable(this.handle, id);
    }

    public List getSettingList() {
        return JniParser.toIntList(JWificamProperty.getSettingList(this.handle));
    }

    public boolean isPropertyReadable(int id) {
        return JWificamProperty.isPropertyReadable(this.handle, id);
    }

    public int getCurrentProperty() {
        return JWificamProperty.getCurrentProperty(this.handle);
    }

    public boolean isPropertyAvailable(int id) {
        return JWificamProperty.isPropertyAvailable(this.handle, id);
    }

    public List getAvailableList() {
        return JniParser.toIntList(JWificamProperty.getAvailableList(this.handle));
    }

    public boolean isValueValid(int id) {
        return JWificamProperty.isValueValid(this.handle, id);
    }

    public int getPropertyState() {
        return JWificamProperty.getPropertyState(this.handle);
    }

    /**
     * Option and range lists are decoded as strings, unlike the id lists.
     */
    public List getOptionList() {
        return JniParser.toStringList(JWificamProperty.getOptionList(this.handle));
    }

    public String getDefaultValue() {
        return JWificamProperty.getDefaultValue(this.handle);
    }

    public List getRangeList() {
        return JniParser.toStringList(JWificamProperty.getRangeList(this.handle));
    }

    public String getCurrentValue() {
        return JWificamProperty.getCurrentValue(this.handle);
    }

    public List getExtendedList() {
        return JniParser.toIntList(JWificamProperty.getExtendedList(this.handle));
    }

    public int getMaxValue() {
        return JWificamProperty.getMaxValue(this.handle);
    }

    public List getSupportedList() {
        return JniParser.toIntList(JWificamProperty.getSupportedList(this.handle));
    }

    public int getMinValue() {
        return JWificamProperty.getMinValue(this.handle);
    }

    public List getFullList() {
        return JniParser.toIntList(JWificamProperty.getFullList(this.handle));
    }
}
