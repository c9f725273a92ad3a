/*
 * Builds command frames for a device and decodes the frames it sends back, one byte at a time. A
 * frame is a start code, a length byte, a command byte, two device-id bytes, the payload and a
 * two's-complement checksum. sendData builds a frame through sendCMD and writes it to the serial
 * port if there is one, otherwise to the socket. Incoming bytes go from parseBuffer through
 * parseStdBuffer into the parseStd state machine. Its ParseData counters carry over between calls,
 * so one frame may span several buffers. Completed frames become tag reports through filterData or
 * are stored in mapData under their command.
 */
package com.milerio.uhf.base;

import com.milerio.bean.BasePackage;
import com.milerio.bean.DataPackage;
import com.milerio.bean.Function;
import com.milerio.bean.ParseData;
import com.milerio.bean.ReceiveData;
import com.milerio.callBack.CallBack;
import com.milerio.uhf.command.CommandUtil;
import com.milerio.util.BitOperation;
import com.milerio.util.DataConvert;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Arrays;

public class Parse2_4gData extends BasePackage
{
    /**
     * Being volatile makes sure a thread that sees a non-null reference in the unlocked first
     * check also sees a fully constructed object.
     */
    private static volatile Parse2_4gData instance;

    protected Parse2_4gData()
    {
    }

    public static Parse2_4gData instance()
    {
        if (instance == null)
        {
            synchronized(Parse2_4gData.class)
            {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and taking the lock.
                if (instance == null)
                {
                    instance = new Parse2_4gData();
                }
            }
        }
        return instance;
    }

    protected ParseData parseMultiple = new ParseData();
    protected DataPackage dataPackage = null;

    /**
     * Uses the dataPackage field, so that field must be set before the call. Waiting for the reply
     * through getCallBack happens only when the send succeeded, but the function is applied to the
     * package buffer in either case.
     */
    public <T> T excute(Function<T, DataPackage, ByteBuffer, IntBuffer> function){
        DataPackage d = dataPackage;
        if(sendData(d.parseData,d.sendCmd,d.sendData,d.start,d.end)){
            getCallBack(d.buffer,d.bufLen,d.receiveCmd,d.timeout);
        }
        return function.callback(d.buffer,d.bufLen);
    }

    private long timeStart;
    private long timeEnd;
    private void calTimeReture(){
        timeEnd = System.currentTimeMillis();
        long timeLong = timeEnd-timeStart;// timeLong 为代码执行结束到开始之间差的毫秒数
        double timeDouble = Double.parseDouble(Long.toString(timeLong));
        System.out.println("Test Time"+timeDouble+"ms，"+"current"+timeDouble/1000+"s");
    }
    /*
     * 功能: 处理接收数据
     */
    public void parseBuffer(byte[] buffer,String name, CallBack.Dev2_4g callBack)
    {
        try
        {
            // A null buffer is reported to the callback as a port exception instead of being
            // parsed.
            if (null == buffer)
            {
                callBack.serialPortException(name,true);
                return;
            }
            // parseStd here is the inherited parser state shared by every call, not the method of
            // the same name.
            parseStdBuffer(parseStd,buffer,name,callBack);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /*
     * 功能: 数据校验，获取校验数据
     * 参数：startcode 需要校验的数据，length 需要校验的数据长度
     */
    protected static byte checkSum(byte[] startcode,int length)
    {
        byte sum = 0; //must init sum vale
        for (int i = 0; i < length; i++)
        {
            sum += startcode[i];
        }
        // Negating the byte sum makes the sum of the data plus the checksum wrap to zero, e.g.
        // bytes 0x01 and 0x02 sum to 3, giving 0xFD, and 3 + 0xFD = 0x100.
        sum = (byte) (~sum + 1);
        return sum;
    }

    /*
     * 功能: 初始化data
     * 参数：parseData
     */
    public void parseDataInital(ParseData parseData)
    {
        parseData.headCount = 0;
        parseData.dataCount = 0;
    }

    /*
     * 功能: 生成校验数据
     * 参数：startcode 数据，start 起始，length 数据长度
     */
    private byte checkSum(byte[] startcode,int start,int length)
    {
        byte sum = 0; //must init sum vale

        // Both callers pass start 0, so this sums indices 0 to length-1.
        for (int i= start; i < length - start; i++)
        {
            sum += startcode[i];
        }
        sum = (byte) (~sum + 1);
        return sum;
    }

    /*
     * 功能: 发送数据
     */
    public boolean sendData(ParseData parseData,byte cmd , byte[] sendBuf,int start, int bufsize)
    {
        parseData.startCode[0] = CommandUtil.code(0);
        parseData.cmd = cmd;
        // The length counts the command byte, two id bytes, the payload and the checksum, but not
        // the start code or the length byte itself.
        parseData.len[0] = 4+bufsize;
        parseData.deviceId[0] = (byte) 0;
        parseData.deviceId[1] = (byte) 0;
        byte[] data;
        if(bufsize > 0){
            // With bufsize 0 a one-byte array is used, and sendCMD then copies none of it.
            data = Arrays.copyOf(sendBuf, bufsize+1);
        } else {
            data = new byte[1];
        }

        byte[] datas = sendCMD(parseData,data,bufsize);

        // A serial port, when present, takes priority over the socket.
        if(null != getSerialPort()){
            return comSendData(getSerialPort(),datas);
        }else {
            return socketSendData(getSocket(),datas);
        }
    }

    /*
     * 功能: 发送命令
     * 参数：parseData，data 命令，length 命令数据长度
     */
    private byte[] sendCMD(ParseData parseData,byte[] data,int length)
    {
        // The frame is two bytes longer than the length field, e.g. a 2-byte payload gives length
        // 6 and an 8-byte frame.
        byte sendData[] = new byte[6+length];
        int index = 0;
        sendData[index++] = parseData.startCode[0];
        sendData[index++] = (byte) parseData.len[0];
        sendData[index++] = parseData.cmd;
        sendData[index++] = parseData.deviceId[0];
        sendData[index++] = parseData.deviceId[1];

        int count=0;
        int i = index;
        if(length > 0){
            while(i < sendData.length && count< length){
                sendData[i] = data[count];
                count++;
                i++;
            }
        }
        // The checksum covers every byte before it. After copying, i points at the last slot,
        // since the payload length matches the 6+length allocation.
        sendData[i] = checkSum(sendData,0,sendData.length-1);
        return sendData;
    }

    /*
     * 获取校验值
     * return Byte
     */
    private byte getCurrentCheckSum(ParseData parseData,byte[] buffer,int length)
    {
        // Rebuilds the received frame from the parsed header and payload so its checksum is
        // computed exactly as sendCMD computes it for outgoing frames.
        byte sendData[] = new byte[6+length];
        int index = 0;

        sendData[index++] = parseData.startCode[0];
        sendData[index++] = (byte) parseData.len[0];
        sendData[index++] = parseData.cmd;
        sendData[index++] = parseData.deviceId[0];
        sendData[index++] = parseData.deviceId[1];

        int count=0;
        int i = index;
        if(length > 0){
            while(i < sendData.length && count< length){
                sendData[i] = buffer[count];
                count++;
                i++;
            }
        }
        parseData.bcc = checkSum(sendData,0,sendData.length-1);
        sendData[i] = parseData.bcc;
        return sendData[i];
    }

    /*
     * 功能: 接收数据处理
     * 返回值：是否收到完整且校验通过的数据包
     */
    private boolean parseStd(ParseData parse, byte data)
    {
        try
        {
            // Bytes before the header limit fill the header fields in order, and headCount selects
            // which field the current byte belongs to.
            if (parse.headCount < CommandUtil.code(101))
            {
                switch (parse.headCount)
                {
                    case 0: //0
                        // Any byte other than the start code is discarded, which resynchronises
                        // the parser on the next start code.
                        if (data == CommandUtil.code(100))
                        {
                            parse.startCode[0] = data;
                            parse.headCount++;
                        } else
                        {
                            parseDataInital(parse);
                        }
                        break;
                    case 1: //1
                        parse.len[0] = DataConvert.byteToInt(data);
                        // A length from 5 to 30 allows a payload of 1 to 26 bytes. Anything else
                        // restarts the search for a start code.
                        if (parse.len[0] >= 5 && parse.len[0] <= 30)
                        {
                            parse.bufferLen.clear();
                            // The raw length byte is kept in bufferLen because parseStdBuffer
                            // reads the payload size from it after the frame completes.
                            parse.bufferLen.put(data);
                            parse.headCount++;
                        } else
                        {
                            parseDataInital(parse);
                        }
                        break;
                    case 2: //2
                        parse.cmd = data;
                        parse.headCount++;
                        break;
                    case 3: //3
                        parse.deviceId[0] = data;
                        parse.headCount++;
                        break;
                    case 4: //4
                        parse.deviceId[1] = data;
                        parse.headCount++;
                        // Clearing here makes each frame's payload start at position 0 of buffer.
                        parse.buffer.clear();
                        break;
                    default:
                        break;
                }
                return false;
            } else if (parse.dataCount < parse.len[0] - 4)
            {
                parse.buffer.put(data);
                parse.dataCount++;
                return false;
            } else
            {
                byte[] bufData = Arrays.copyOf(parse.buffer.array(), parse.len[0] - 4);
                parse.bcc = getCurrentCheckSum(parse,bufData,bufData.length);
                // The counters are reset on both outcomes, but the header fields and buffer stay
                // as they are, so the caller can still read them after a true result.
                if (parse.bcc == data)
                {
                    parseDataInital(parse);
                    return true;
                } else
                {
                    parseDataInital(parse);
                    return false;
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    private void filterData(byte[] readData,CallBack.Dev2_4g callBack,String name,int device,int length){
        try{
            if(null == callBack)
                return;
            String deviceId = String.format("%05d", device);
            String ant = null ;
            StringBuilder rssi= new StringBuilder();
            String alarm = null;
            StringBuffer privateData = null;
            String privateValue = null;

            // Only tag types 3 to 16 are reported. Other frames are dropped silently.
            int tagType = DataConvert.byteToInt(readData[0]);
            if(tagType > 16 || tagType < 3)
                return ;
            // Each flag that is set adds one optional field read in order from readData[2], since
            // ++index+1 yields 2, 3 and so on.
            boolean[] tagParamType = BitOperation.byteToBooleans(readData[1]);
            int index = 0;
            if(tagParamType[0])
                ant = String.valueOf(DataConvert.byteToInt(readData[++index+1]));
            if(tagParamType[1]) {
                int rssiValue = DataConvert.byteToInt(readData[++index+1]);
                // A non-zero RSSI is shown as negative, so 45 becomes "-45".
                if(rssiValue != 0)
                    rssi.append("-");
                rssi.append(String.valueOf(rssiValue));
            }
            if(tagParamType[2])
                alarm = String.valueOf(DataConvert.byteToInt(readData[++index+1]));
            Integer temp = null;
            if(tagParamType[3]) {
                privateData = new StringBuffer();
                for(int i =0;i<4;i++) {
                    privateData.append(DataConvert.bytesToHexString(readData[++index+1]));
                    if(i == 3) {
                        // The last of the four private bytes, read as a signed value, is passed on
                        // separately. With no private data, String.valueOf(temp) yields "null".
                        temp = (int) readData[index + 1];
                    }
                }
                privateValue = privateData.toString();
            }

            // The EPC is everything after the optional fields. With the antenna and RSSI flags set
            // and length 10, index is 2, start is 4, and the EPC is 6 bytes.
            int start = index+2;
            byte[] epc = new byte[length - index-2];
            System.arraycopy(readData, start,epc, 0, epc.length);
            String id =  DataConvert.bytesToHexString(epc);
            callBack.result(id,ant,deviceId,rssi.toString(),alarm,privateValue,name);
            // Both callback overloads are invoked for each tag, the second with the extra private
            // value.
            callBack.result(id,ant,deviceId,rssi.toString(),alarm,privateValue,name,String.valueOf(temp));
        }catch (Exception e){
            e.printStackTrace();
        }

    }
    /*
     * 功能: 解析每位通信的数据
     */
    private synchronized void parseStdBuffer(ParseData parse, byte[] buffer,String name, CallBack.Dev2_4g callBack)
    {
        try
        {
            for (int i = 0; i < buffer.length; i++)
            {
                if(parseStd(parse,buffer[i]))
                {
                    // The payload size comes from the stored length byte, e.g. length byte 9 gives
                    // 5 payload bytes.
                    int length = DataConvert.byteToInt(parse.bufferLen.get(0))-4; //数据包长度
                    byte[] readData = Arrays.copyOf(parse.buffer.array(), length);
                    byte[] deviceNo = { parse.deviceId[0], parse.deviceId[1]};
                    int device = DataConvert.bytesToIntAll(deviceNo);
                    parse.headCount = 0;
                    // A command-2 frame with a one-byte payload, like any other command, is stored
                    // in mapData instead of being decoded as a tag.
                    if(parse.cmd == 2){
                        if(length == 1) {
                            mapData.put(parse.cmd,new ReceiveData(parse.cmd, length, readData,name));
                        }else{
                            filterData(readData,callBack,name,device,length);
                        }
                    }else {
                        mapData.put(parse.cmd,new ReceiveData(parse.cmd, length, readData,name));
                        parse.headCount = 0;
                    }
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
