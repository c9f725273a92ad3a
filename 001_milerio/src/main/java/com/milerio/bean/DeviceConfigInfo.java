/*
 * Mutable holder for a 2.4G reader's firmware and hardware version strings and a set of capability
 * flags. Each value is a private field with a plain getter and setter. Nothing here validates,
 * derives or cross-checks values, so the object holds exactly what a caller last set. The version
 * strings stay null until set, and each flag defaults to false, so a flag that was never set reads
 * the same as a feature reported absent. The class has only the default constructor, so a caller
 * fills it field by field after reading a reply.
 */
package com.milerio.bean;

/**
 * 2.4G读写器的版本与功能配置（queryDeviceConfigInfo）
 */
public class DeviceConfigInfo {

    /**
     * Kept as text exactly as given; nothing here parses or compares versions.
     */
    private String firmwareVersion;
    private String hardwareVersion;
    /**
     * The three antenna flags are independent booleans, so any combination of them can be set.
     */
    private boolean ant1;
    private boolean ant2;
    private boolean ant3;
    private boolean relay;
    private boolean deviceVarm;
    private boolean ethernetPort;
    private boolean usb;
    private boolean rs232;
    private boolean rs485;
    private boolean wiegand;
    private boolean wifi;
    /**
     * A Java identifier can't start with a digit, hence the leading underscore. Its accessors are
     * is_2g_4g and set_2g_4g.
     */
    private boolean _2g_4g;
    private boolean bluetooth;
    private boolean gps;

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public void setHardwareVersion(String hardwareVersion) {
        this.hardwareVersion = hardwareVersion;
    }

    public boolean isAnt1() {
        return ant1;
    }

    public void setAnt1(boolean ant1) {
        this.ant1 = ant1;
    }

    public boolean isAnt2() {
        return ant2;
    }

    public void setAnt2(boolean ant2) {
        this.ant2 = ant2;
    }

    public boolean isAnt3() {
        return ant3;
    }

    public void setAnt3(boolean ant3) {
        this.ant3 = ant3;
    }

    public boolean isRelay() {
        return relay;
    }

    public void setRelay(boolean relay) {
        this.relay = relay;
    }

    public boolean isDeviceVarm() {
        return deviceVarm;
    }

    public void setDeviceVarm(boolean deviceVarm) {
        this.deviceVarm = deviceVarm;
    }

    public boolean isEthernetPort() {
        return ethernetPort;
    }

    public void setEthernetPort(boolean ethernetPort) {
        this.ethernetPort = ethernetPort;
    }

    public boolean isUsb() {
        return usb;
    }

    public void setUsb(boolean usb) {
        this.usb = usb;
    }

    public boolean isRs232() {
        return rs232;
    }

    public void setRs232(boolean rs232) {
        this.rs232 = rs232;
    }

    public boolean isRs485() {
        return rs485;
    }

    public void setRs485(boolean rs485) {
        this.rs485 = rs485;
    }

    public boolean isWiegand() {
        return wiegand;
    }

    public void setWiegand(boolean wiegand) {
        this.wiegand = wiegand;
    }

    public boolean isWifi() {
        return wifi;
    }

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    public boolean is_2g_4g() {
        return _2g_4g;
    }

    public void set_2g_4g(boolean _2g_4g) {
        this._2g_4g = _2g_4g;
    }

    public boolean isBluetooth() {
        return bluetooth;
    }

    public void setBluetooth(boolean bluetooth) {
        this.bluetooth = bluetooth;
    }

    public boolean isGps() {
        return gps;
    }

    public void setGps(boolean gps) {
        this.gps = gps;
    }
}
