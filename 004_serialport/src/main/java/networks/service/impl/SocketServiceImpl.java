/*
 * Opens TCP connections with a three-second connect timeout and writes byte arrays to them,
 * reporting failure as null or false instead of throwing.
 */
package networks.service.impl;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;

import networks.service.SocketService;

public class SocketServiceImpl implements SocketService {

	private static final int CONNECT_TIMEOUT = 3000;

	@Override
	public Socket open(String host, int port) {
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, port), CONNECT_TIMEOUT);
			return socket;
		} catch (IOException e) {
			try {
				// A socket whose connect failed is closed here so it does not leak, and then null
				// is returned.
				socket.close();
			} catch (IOException e1) {
				e1.printStackTrace();
			}
			return null;
		}
	}

	@Override
	public boolean send(Socket socket, byte[] data) {
		if (socket == null) {
			return false;
		}
		try {
			// 关闭socket的输出流会关闭socket本身，所以这里只flush
			OutputStream out = socket.getOutputStream();
			out.write(data);
			out.flush();
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
