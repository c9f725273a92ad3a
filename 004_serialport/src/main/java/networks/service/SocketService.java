package networks.service;

import java.io.IOException;
import java.net.Socket;

/**
 * 网络通讯服务，提供TCP连接和发送数据
 */
public interface SocketService {

	/**
	 * 打开TCP连接
	 * @return socket，连接失败返回null
	 */
	Socket open(String host, int port) throws IOException;

	/**
	 * 发送数据（不关闭输出流）
	 * @return 是否发送成功
	 */
	boolean send(Socket socket, byte[] data);
}
