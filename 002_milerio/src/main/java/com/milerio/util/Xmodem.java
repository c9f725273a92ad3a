package com.milerio.util;

import com.milerio.bean.Reader2_4g;
import com.milerio.callBack.CallBackFlash;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * XMODEM transfer with a 16-bit CRC. send writes to the reader's serial port; receive uses the
 * streams given to the constructor, so the no-arg constructor leaves receive without streams.
 */
public class Xmodem {
	// Flags and similar
	private final byte SOH = 0x01;
	private final byte STX = 0x02;
	private final byte EOT = 0x04;
	private final byte ACK = 0x06;
	private final byte NAK = 0x15;
	private final byte CAN = 0x18;
	
	/**
	 * 1024-byte blocks go with STX framing: a frame is 3 header bytes + 1024 data + 2 CRC = 1029
	 * bytes.
	 */
	private final int BLOCK_SIZE = 1024; // user data block size
	private final int MAX_RETRIES = 10;
	private InputStream inputStream;
	private OutputStream outputStream;
	
	public Xmodem() {
		
	}
	
	public Xmodem(InputStream inputStream, OutputStream outputStream) {
		this.inputStream = inputStream;
		this.outputStream = outputStream;
	}
	
	/**
	 * Runs on a new thread and returns at once. Failures are only printed, and progress is
	 * reported through callBack with code "92" and the running byte count.
	 */
	public void send(Reader2_4g reader, String filePath, CallBackFlash callBack) {
		new Thread() {
			@Override
			public void run() {
				try {
					DataInputStream in = null;
					byte[] sector = null;
					int value = 0;
					byte blocknumber = 1;
					boolean flag = true;
					int xcheckSum = 0;
					sector = new byte[BLOCK_SIZE];
					in = new DataInputStream(new FileInputStream(filePath));
					// The receiver asks for the transfer ('C') before the first block.
					readByteFrom(reader.getSerialPort().getInputStream());
					//负值表示文件的末尾
		            int nbytes;
					// Stops at end of file (read returns -1) or once flag is cleared after
					// repeated failed attempts.
					while (((nbytes = in.read(sector)) > 0) && flag) {
						System.out.println("VALUE " + nbytes);
		                // Fill the last block with 0xFF if it's shorter
		                // than BLOCK_SIZE
		                if (nbytes < BLOCK_SIZE) {
		                    // Padding is 0xFF, and the CRC is computed over the padded block, so
		                    // the receiver must keep all 1024 bytes to match it.
		                    for (int i = nbytes; i < BLOCK_SIZE; ++i) {
		                        sector[i] = (byte) 0xFF;
		                    }
		                }

		                // Send the block
		                int retry = 0;
		                while ((retry < MAX_RETRIES)) {
		                	// The mask gives 0..65535; the short cast in writeFrame keeps the same
		                	// 16 bits, which are written high byte first.
		                	xcheckSum = CRC16.calc(sector) & 0xFFFF;
		                	System.out.println("XcheckSum " + xcheckSum);
							writeFrame(reader.getSerialPort().getOutputStream(), STX, blocknumber, (byte) ~blocknumber, sector, (short) xcheckSum);
							Thread.sleep(10);
							Thread.sleep(50);
							byte data = readByteFrom(reader.getSerialPort().getInputStream());
							System.out.println("data " + DataConvert.bytesToHexString(data));
							if (data == ACK) {
								value += BLOCK_SIZE;
								callBack.result("92", value, (byte) 0x00);
								break;
							} else {
								retry += 1;
								if(retry > 3){
									flag = false;
									break;
								}
							}
						}
		                // Numbers start at 1 and wrap through the byte cast: after 255 comes 0.
		                blocknumber = (byte)((++blocknumber) % 256);
					}
					in.close();
					boolean ack = false;
					//告诉对方没有更多字节了
					while(!ack){
						writeByte(reader.getSerialPort().getOutputStream(),EOT);
						ack = readByteFrom(reader.getSerialPort().getInputStream()) == ACK;
					} ;
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}.start();
			
		
	}
	
	/**
     * Receives a file using the Xmodem protocol.
     *
     *
     * @param path
     *            file the received blocks are written to
     * @return boolean true if the file was successfully received, false
     *         otherwise
     * @throws Exception
     */
    public boolean receive(String path) throws Exception {

    	// retry counts bad frames since the last good one and resets on success. More than
    	// MAX_RETRIES closes the file and returns false.
    	int retry = 0;
        byte rx;
        byte blocknumber = 1;
        byte[] sector = new byte[BLOCK_SIZE];

        
        DataOutputStream out = new DataOutputStream(new FileOutputStream(path));
        
        // Request a transfer with CRC checksums
        writeByte('C');
        

        while (true) {
        	boolean treatFile = false;
            // give up after too many errors
            if (retry > MAX_RETRIES) {
                out.close();
                return false;
            }
            // readByte turns end of stream (-1) into 0xFF, which matches no control byte and
            // counts as an error.
            rx = readByte();
            
            if (rx == EOT) {
                // Last byte, confirm receipt
            	out.close();

                // The file is closed before the final ACK is sent.
                writeByte(ACK);
                
                return true;
            }

            try {
            	if (rx == STX) {
	               
		            byte blocknr = readByte();
	                if (blocknr == blocknumber) {
		                // The complement byte is inverted back, so a valid header has the block
		                // number equal to its inverted copy.
		                byte nblocknr = (byte) ~readByte();
		
		                if (blocknr == nblocknr) {
		                    for (int i = 0; i < BLOCK_SIZE; ++i) {
		                        sector[i] = readByte();
		                    }
		
		                    // CRC arrives high byte first, matching the big-endian putShort in
		                    // writeFrame.
		                    int crc = readByte() & 0xFF;
		                    crc = crc << 8;
		                    crc = crc | (readByte() & 0xFF);
	
		                    // calc returns a char, widened to 0..65535, so it compares directly
		                    // with the unsigned value assembled above.
		                    int crcCalculated = CRC16.calc(sector);
		
		                    //处理有效文件
		                    treatFile = crcCalculated == crc;
		                    retry = treatFile ? 0 : retry + 1;
	
		                    // ACK is sent before the sector is written to the file.
		                    if (treatFile) {
			                    // Send ACK
		                    	writeByte(ACK);
			
			                    // Update block number
			                    blocknumber++;
			
			                    out.write(sector);
			                    
		                    }
		                }else{
		                	retry++;
		                }
	                }else{
	                	// A block number other than the expected one, including a repeat of the
	                	// last block, counts as an error and is not written.
	                	retry++;
	                }
                }else{
                	retry++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }finally{
            	// NAK follows every frame that left retry nonzero; a good frame resets it to 0, so
            	// none is sent then.
            	if (retry != 0) {
                	writeByte(NAK);
                }
            }
        }
    }
    
    /**
     * Read a byte from the given input stream.
     *
     * @return the byte read
     * @throws IOException
     *             if an error occurred whilst reading the stream
     */
    private byte readByteFrom(InputStream input) throws IOException {
    	// Reads up to 1024 bytes in one call and keeps only the first; the rest of that read is
    	// dropped. If nothing is read, result[0] stays 0.
    	byte[] result = new byte[1024];
    	input.read(result);
    	return result[0];
    }
    
    /**
     * Read a byte from the input stream.
     *
     * @return the byte read
     * @throws IOException
     *             if an error occurred whilst reading the stream
     */
    private byte readByte() throws IOException {
        // read returns -1 at end of stream; the byte cast makes that 0xFF.
        return (byte) inputStream.read();
    }

    /**
     * Write a byte to the output stream.
     *
     * @param data
     *            the byte to write
     * @throws IOException
     *             if an error occurred whilst writing to the stream
     */
    private void writeByte(int data) throws IOException {
        // Only the low 8 bits are sent.
        outputStream.write((byte) data);
    }
    /**
     * Write a byte to the given output stream.
     *
     * @param data
     *            the byte to write
     * @throws IOException
     *             if an error occurred whilst writing to the stream
     */
    private void writeByte(OutputStream out, int data) throws IOException {
        out.write((byte) data);
    }

    /**
     * Write a block of bytes followed by its checksum to the output stream.
     *
     * @param data
     *            contains the bytes to write
     *
     * @throws IOException
     *             if an error occurred whilst writing to the stream
     */
    private void writeBlock(byte[] data, short checkSum) throws IOException {
    	// Data followed by the checksum in two bytes, high byte first.
    	ByteBuffer bb = ByteBuffer.allocate(data.length + 2).order(ByteOrder.BIG_ENDIAN);
    	bb.put(data);
    	bb.putShort(checkSum);
    	outputStream.write(bb.array());
    }
    /**
     * Write a block of bytes with a three-byte header and a checksum footer.
     *
     * @param userData
     *            contains the bytes to write
     *
     * @throws IOException
     *             if an error occurred whilst writing to the stream
     */
    private void writeFrame(OutputStream out, byte header, byte blockNumber, byte inverseBlockNumber, byte[] userData, short checkSum) throws IOException {
    	// Layout is header byte, block number, its complement, payload, then 2-byte CRC
    	// big-endian: 5 bytes beyond the payload.
    	ByteBuffer bb = ByteBuffer.allocate(userData.length + 2  + 3).order(ByteOrder.BIG_ENDIAN);
    	bb.put(header);
    	bb.put(blockNumber);
    	bb.put(inverseBlockNumber);
    	bb.put(userData);
    	bb.putShort(checkSum);
    	out.write(bb.array());
    }
    
}
