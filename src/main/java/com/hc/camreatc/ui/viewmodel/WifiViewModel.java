/*
 * Runs the whole scan on one worker thread. It reads the Wi-Fi address and mask from DhcpInfo,
 * sends a one-byte datagram to every host of that subnet, loads the vendor list, then parses the
 * neighbour table and posts the device list to scanResult. The animation flag is separate and is
 * driven on the main thread through a Handler. Nothing is kept between scans, so each startScan
 * rebuilds both the vendor map and the list.
 */
package com.hc.camreatc.ui.viewmodel;

import android.app.Application;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hc.camreatc.base.BaseViewModel;
import com.hc.camreatc.bean.MacManu;
import com.hc.camreatc.bean.ScanDevice;
import com.hc.camreatc.utils.LogUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Finds the devices on the Wi-Fi network: a datagram to each address of the subnet makes the
 * kernel resolve it, then the complete entries of its neighbour table are the devices, each named
 * by the maker that the bundled vendor list gives the first three bytes of its MAC.
 */
public class WifiViewModel extends BaseViewModel {
    /**
     * A system property that points the scan at another neighbour table.
     */
    public static final String ARP_PROPERTY = "camreatc.arp";
    private static final String ARP_TABLE = "/proc/net/arp";
    private static final String VENDOR_LIST = "mac_manu.json";
    /**
     * 137 is NetBIOS: any port makes the kernel resolve the address.
     */
    private static final int PROBE_PORT = 137;
    /**
     * Flags bit set on entries whose hardware address is resolved; rows without it are skipped.
     */
    private static final int ATF_COM = 0x2;
    public static final long ANIMATION_DURATION = 3000;

    public final MutableLiveData<Boolean> animationLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<ScanDevice>> scanResult = new MutableLiveData<>();
    /**
     * Bound to the main looper, so the delayed setValue runs on the main thread, where setValue
     * must be called.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WifiViewModel(Application application) {
        super(application);
    }

    public LiveData<List<ScanDevice>> getScanResult() {
        return scanResult;
    }

    public void startScan() {
        new Thread(() -> {
            WifiManager wifiManager = (WifiManager) getApplication().getSystemService(Context.WIFI_SERVICE);
            DhcpInfo dhcp = wifiManager.getDhcpInfo();
            // Without a lease, or with address 0 as when Wi-Fi is off, probing is skipped, but the
            // table is still read and posted.
            if (dhcp != null && dhcp.ipAddress != 0) {
                probe(Integer.reverseBytes(dhcp.ipAddress), Integer.reverseBytes(dhcp.netmask));
            }
            // The table is read right after the last datagram, so only entries resolved by then
            // are listed; a failed read posts an empty list.
            scanResult.postValue(readNeighbours(loadMakers()));
        }).start();
    }

    /**
     * true now, false when the scanning animation has run for ANIMATION_DURATION.
     */
    public void startAnimation() {
        // Uses setValue, not postValue, so startAnimation must be called on the main thread.
        animationLiveData.setValue(true);
        handler.postDelayed(() -> animationLiveData.setValue(false), ANIMATION_DURATION);
    }

    /**
     * address and mask in network order. A mask of 0, which some phones report, counts as /24.
     */
    private void probe(int address, int mask) {
        if (mask == 0) {
            // With mask 0 the network would be 0 and the broadcast -1, so the loop would send
            // nothing; the /24 default probes 254 hosts.
            mask = 0xFFFFFF00;
        }
        int network = address & mask;
        int broadcast = network | ~mask;
        try (DatagramSocket socket = new DatagramSocket()) {
            // The network and broadcast addresses themselves are not probed.
            for (int host = network + 1; host < broadcast; host++) {
                // Splits the int into octets, highest first, the order getByAddress expects.
                byte[] ip = {(byte) (host >>> 24), (byte) (host >>> 16), (byte) (host >>> 8), (byte) host};
                try {
                    // The payload is one zero byte; the send matters, not any reply, which is
                    // never read.
                    socket.send(new DatagramPacket(new byte[1], 1, InetAddress.getByAddress(ip), PROBE_PORT));
                } catch (IOException e) {
                    // A failed send is logged and the loop moves on to the next host.
                    LogUtils.d("probe " + host + ": " + e.getMessage());
                }
            }
        } catch (IOException e) {
            // Reached when the socket cannot be opened; the scan still reads the table afterwards.
            LogUtils.d("probe: " + e.getMessage());
        }
    }

    private List<ScanDevice> readNeighbours(Map<String, String> makers) {
        List<ScanDevice> devices = new ArrayList<>();
        // The path comes from ARP_PROPERTY when that property is set, otherwise from the kernel's
        // table.
        try (BufferedReader reader = new BufferedReader(new FileReader(System.getProperty(ARP_PROPERTY, ARP_TABLE)))) {
            // The first line is the header: IP address, HW type, Flags, HW address, Mask, Device.
            reader.readLine();
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+");
                // Short rows are skipped before the decode. Integer.decode reads the 0x-prefixed
                // flags, e.g. 0x2 passes and 0x0 is skipped.
                if (fields.length < 4 || (Integer.decode(fields[2]) & ATF_COM) == 0) {
                    continue;
                }
                String mac = fields[3].toUpperCase();
                // The key is the first six hex digits without colons, e.g. AA:BB:CC:DD:EE:FF gives
                // AABBCC, so the list's assignment values must be in that form to match.
                String maker = makers.get(mac.replace(":", "").substring(0, 6));
                // Passed as MAC, IP and maker, in that order; an unmatched prefix gets 未知厂商.
                devices.add(new ScanDevice(mac, fields[0], maker == null ? "未知厂商" : maker));
            }
        } catch (IOException e) {
            LogUtils.d("neighbour table: " + e.getMessage());
        }
        return devices;
    }

    private Map<String, String> loadMakers() {
        Map<String, String> makers = new HashMap<>();
        try (InputStreamReader reader = new InputStreamReader(getApplication().getAssets().open(VENDOR_LIST), "UTF-8")) {
            List<MacManu> list = new Gson().fromJson(reader, new TypeToken<List<MacManu>>() {}.getType());
            for (MacManu manu : list) {
                // A repeated assignment keeps the last organization name read.
                makers.put(manu.assignment, manu.organizationName);
            }
        } catch (IOException e) {
            // An unreadable list leaves the map empty, so every device gets 未知厂商.
            LogUtils.d("vendor list: " + e.getMessage());
        }
        return makers;
    }
}
