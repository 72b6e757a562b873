// Stand-in for Unity's native channel.
package com.galbevel.service.nativechannel;

public interface IManagedProxy {
    void call(String method, Object[] args);
}
