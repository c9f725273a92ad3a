/*
 * Command-line demo that drives one reader through its service: connect with a callback, print the
 * version, start an inventory, let tags print for three seconds, stop, disconnect and exit. The
 * first argument picks the branch, and each branch pairs a service with its own callback
 * interface, in which only the tag-reporting method prints and the rest are empty.
 */
package example;

import com.milerio.bean.GPS_DataInfo;
import com.milerio.bean.HeartBeatInfo;
import com.milerio.bean.OutputDataHighFrquency;
import com.milerio.bean.OutputDataInfo;
import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.controller.impl.ReaderDiscrete;
import com.milerio.uhf.controller.impl.ReaderR2000;
import com.milerio.uhf.service.Reader2_4gService;
import com.milerio.uhf.service.ReaderDisService;
import com.milerio.uhf.service.ReaderR2000Service;
import com.milerio.uhf.service.impl.Reader2_4gServiceImpl;
import com.milerio.uhf.service.impl.ReaderDisServiceImpl;
import com.milerio.uhf.service.impl.ReaderR2000ServiceImpl;

/**
 * Connects to a reader (or the stand-in), prints its version, runs an inventory for three seconds
 * printing each tag, and disconnects. Arguments: r2000|discrete|2.4g|2.4g-old HOST PORT.
 */
public class Example {

	public static void main(String[] args) throws InterruptedException {
		// Fewer than three arguments throws ArrayIndexOutOfBoundsException and a non-numeric port
		// throws NumberFormatException; nothing is checked before use.
		String kind = args[0];
		String host = args[1];
		int port = Integer.parseInt(args[2]);
		switch (kind) {
		case "r2000": {
			ReaderR2000Service service = new ReaderR2000ServiceImpl();
			ReaderR2000 reader = service.connect(host, port, new CallBack.R2000() {
				public void readData(String epc, String tid, String reserved, String user, String ant, String count) {
					System.out.println("tag " + epc + " antenna " + ant);
				}
				public void onceReadTagEnd(boolean start) { }
				public void serialPortException(String err, boolean yes) { }
				public void heartBeat(String time, String status, String beat) { }
				public void infraredTrigger(boolean tag, String ad, String tra, String temperature) { }
				public void GPSInfo(GPS_DataInfo info) { }
			});
			System.out.println("version " + service.version(reader));
			// Tags are printed by the readData callback above while main sleeps; the order start,
			// sleep, stop, disconnect is what gives the reader its three-second reading window.
			service.beginInvV2(reader);
			Thread.sleep(3000);
			service.stopInvV2(reader);
			service.disconnect(reader);
			break;
		}
		case "discrete": {
			ReaderDisService service = new ReaderDisServiceImpl();
			ReaderDiscrete reader = service.connect(host, port, new CallBack.Discrete() {
				public void result(String epc, String ant, String deviceNo, String link, String temperature) {
					System.out.println("tag " + epc + " antenna " + ant);
				}
				public void serialPortException(String err, boolean yes) { }
			});
			System.out.println("version " + service.version(reader));
			service.beginInv(reader);
			Thread.sleep(3000);
			service.stopInv(reader);
			service.disconnect(reader);
			break;
		}
		// Every kind other than "r2000" and "discrete" lands here, so a mistyped kind runs the
		// 2.4G path with the newer protocol.
		default: {
			Reader2_4gService service = new Reader2_4gServiceImpl();
			Reader2_4g reader = service.connect(host, port, new CallBack.Dev2_4g() {
				public void result(OutputDataInfo tag) {
					System.out.println("tag " + tag.getId() + " antenna " + tag.getAntennaNo());
				}
				public void serialPortException(String err, boolean yes) { }
				public void GPSInfo(GPS_DataInfo info) { }
				public void onlyHighFrquency(OutputDataHighFrquency data) { }
				public void heartBeat(String a, String b, String c, String d, String e, long f, String g) { }
				public void HeartBeatCustom(Reader2_4g r, HeartBeatInfo info) { }
				public void result(String a, String b, String c, String d, String e, String f, String g) { }
				public void result(String a, String b, String c, String d, String e, String f, String g, String h) { }
			}, kind.equals("2.4g-old"));
			System.out.println("version " + service.queryVersion(reader));
			service.beginInv(reader);
			Thread.sleep(3000);
			service.stopInv(reader);
			service.disconnect(reader);
			break;
		}
		}
		// Exits the JVM explicitly so any threads the SDK left running cannot keep the process
		// alive.
		System.exit(0);
	}
}
