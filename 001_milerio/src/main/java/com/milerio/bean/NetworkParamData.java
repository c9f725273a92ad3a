/*
 * Holds a reader's network settings: the MAC address, the device's own IP, subnet mask, gateway,
 * DNS and destination IP as text, each paired with a byte length field, plus mode codes and two
 * ports. Every field has a plain getter and setter, and nothing keeps the pairs consistent.
 * Addresses as text can be moved to and from 4 bytes with DataConvert.ipCutPointToByte and
 * bytesToIp. The ports are Java shorts, which are signed, so values above 32767 need unsigned
 * handling when read back.
 */
package com.milerio.bean;

/**
 * 网络参数
 */
public class NetworkParamData {

    /**
     * Each text field is followed by its own byte _len field. Setting the string never updates
     * that length, so a caller must set both.
     */
    private String mac_address;
    private byte mac_address_len;
    private String device_IP;
    private byte device_IP_len;
    private String subnet_mask;
    private byte subnet_mask_len;
    private String gate_way;
    private byte gate_way_len;
    private String dns;
    private byte dns_len;
    /**
     * Raw mode codes; this class gives them no meaning and no range.
     */
    private byte IP_mode;
    private byte connect_mode;
    /**
     * Signed short, so port 60000 is stored as -5536; DataConvert.shortConvertInt masks with
     * 0xFFFF and recovers 60000.
     */
    private short device_port;
    private String dest_IP;
    private byte dest_IP_len;
    /**
     * Same signed-short storage as device_port, and the same shortConvertInt conversion on
     * reading.
     */
    private short dest_port;

    public String getMac_address() {
        return mac_address;
    }

    public void setMac_address(String mac_address) {
        this.mac_address = mac_address;
    }

    public byte getMac_address_len() {
        return mac_address_len;
    }

    public void setMac_address_len(byte mac_address_len) {
        this.mac_address_len = mac_address_len;
    }

    public String getDevice_IP() {
        return device_IP;
    }

    public void setDevice_IP(String device_IP) {
        this.device_IP = device_IP;
    }

    public byte getDevice_IP_len() {
        return device_IP_len;
    }

    public void setDevice_IP_len(byte device_IP_len) {
        this.device_IP_len = device_IP_len;
    }

    public String getSubnet_mask() {
        return subnet_mask;
    }

    public void setSubnet_mask(String subnet_mask) {
        this.subnet_mask = subnet_mask;
    }

    public byte getSubnet_mask_len() {
        return subnet_mask_len;
    }

    public void setSubnet_mask_len(byte subnet_mask_len) {
        this.subnet_mask_len = subnet_mask_len;
    }

    public String getGate_way() {
        return gate_way;
    }

    public void setGate_way(String gate_way) {
        this.gate_way = gate_way;
    }

    public byte getGate_way_len() {
        return gate_way_len;
    }

    public void setGate_way_len(byte gate_way_len) {
        this.gate_way_len = gate_way_len;
    }

    public String getDns() {
        return dns;
    }

    public void setDns(String dns) {
        this.dns = dns;
    }

    public byte getDns_len() {
        return dns_len;
    }

    public void setDns_len(byte dns_len) {
        this.dns_len = dns_len;
    }

    public byte getIP_mode() {
        return IP_mode;
    }

    public void setIP_mode(byte IP_mode) {
        this.IP_mode = IP_mode;
    }

    public byte getConnect_mode() {
        return connect_mode;
    }

    public void setConnect_mode(byte connect_mode) {
        this.connect_mode = connect_mode;
    }

    public short getDevice_port() {
        return device_port;
    }

    public void setDevice_port(short device_port) {
        this.device_port = device_port;
    }

    public String getDest_IP() {
        return dest_IP;
    }

    public void setDest_IP(String dest_IP) {
        this.dest_IP = dest_IP;
    }

    public byte getDest_IP_len() {
        return dest_IP_len;
    }

    public void setDest_IP_len(byte dest_IP_len) {
        this.dest_IP_len = dest_IP_len;
    }

    public short getDest_port() {
        return dest_port;
    }

    public void setDest_port(short dest_port) {
        this.dest_port = dest_port;
    }
}
