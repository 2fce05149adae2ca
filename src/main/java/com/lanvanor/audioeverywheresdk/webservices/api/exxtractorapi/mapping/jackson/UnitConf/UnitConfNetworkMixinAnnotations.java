/*
 * Maps the network section of a unit configuration to snake_case keys: static address settings,
 * the tos_ds value, a VLAN priority, DHCP server range and lease settings, and DNS name servers.
 * The annotation on each private field also makes it visible to Jackson without a getter or
 * setter.
 */
package com.lanvanor.audioeverywheresdk.webservices.api.exxtractorapi.mapping.jackson.UnitConf;

import com.lanvanor.audioeverywheresdk.business.model.UnitConf.UnitConfNetwork;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonSerialize;

/**
 * NON_NULL only drops the String and array fields; the two booleans and the int are primitives, so
 * they are always written, for example "static_enabled": false and "vlan_priority": 0 when never
 * set.
 */
@JsonSerialize(include = JsonSerialize.Inclusion.NON_NULL)
public class UnitConfNetworkMixinAnnotations extends UnitConfNetwork {

    @JsonProperty("static_ip")
    private String mStaticIp;

    @JsonProperty("static_enabled")
    private boolean mStaticEnabled;

    @JsonProperty("netmask")
    private String mNetmask;

    @JsonProperty("gateway")
    private String mGateway;

    @JsonProperty("tos_ds")
    private String mTosDS;

    @JsonProperty("vlan_priority")
    private int mVlanPriority;

    @JsonProperty("dhcp_server_enabled")
    private boolean mDHCPServerEnabled;

    @JsonProperty("ip_range_start")
    private String mIpRangeStart;

    @JsonProperty("ip_range_stop")
    private String mIpRangeStop;

    @JsonProperty("lease_time")
    private String mLeaseTime;

    /**
     * An empty JSON array yields a zero-length array, while a missing key yields null, and the key
     * is then omitted again on write.
     */
    @JsonProperty("dns_name_servers")
    private String[] mDNSNameServers;

    /**
     * When a key is missing on read, the primitive parameters receive false or 0 under Jackson's
     * defaults rather than failing, so a JSON object holding only "netmask" still builds an
     * instance with static_enabled false and vlan_priority 0.
     */
    public UnitConfNetworkMixinAnnotations(@JsonProperty("static_ip") String staticIp,
                                          @JsonProperty("static_enabled") boolean staticEnabled,
                                          @JsonProperty("netmask") String netmask,
                                          @JsonProperty("gateway") String gateway,
                                          @JsonProperty("tos_ds") String tosDS,
                                          @JsonProperty("vlan_priority") int vlanPriority,
                                          @JsonProperty("dhcp_server_enabled") boolean dhcpSeverEnabled,
                                          @JsonProperty("ip_range_start") String ipRangeStart,
                                          @JsonProperty("ip_range_stop") String ipRangeStop,
                                          @JsonProperty("lease_time") String leaseTime,
                                          @JsonProperty("dns_name_servers") String[] nameServers) {
        mStaticIp = staticIp;
        mStaticEnabled = staticEnabled;
        mNetmask = netmask;
        mGateway = gateway;
        mTosDS = tosDS;
        mVlanPriority = vlanPriority;
        mDHCPServerEnabled = dhcpSeverEnabled;
        mIpRangeStart = ipRangeStart;
        mIpRangeStop = ipRangeStop;
        mLeaseTime = leaseTime;
        mDNSNameServers = nameServers;
    }
}
