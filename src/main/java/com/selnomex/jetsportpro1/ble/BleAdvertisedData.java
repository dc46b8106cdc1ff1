package com.selnomex.jetsportpro1.ble;

import java.util.List;
import java.util.UUID;

/**
 * Service UUIDs and local name taken from one advertisement (see BleUtil.parseAdertisedData).
 * The name is null when the advertisement carries none.
 */
public class BleAdvertisedData {
    private List<UUID> mUuids;
    private String mName;

    public BleAdvertisedData(List<UUID> uuids, String name) {
        mUuids = uuids;
        mName = name;
    }

    public List<UUID> getUuids() {
        return mUuids;
    }

    public String getName() {
        return mName;
    }
}
