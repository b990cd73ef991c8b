// Stand-in for the host's InstanceMgr: keeps the shared instances that observe it.
package com.galdenix.bee.conf;

import com.galdenix.bee.bl.InstanceObserver;

import java.util.ArrayList;
import java.util.List;

public class InstanceMgr {

    private static final InstanceMgr instance = new InstanceMgr();
    private final List<InstanceObserver> observers = new ArrayList<>();

    public static InstanceMgr getInstance() { return instance; }

    public synchronized void addObserver(InstanceObserver observer) {
        observers.add(observer);
    }
}
