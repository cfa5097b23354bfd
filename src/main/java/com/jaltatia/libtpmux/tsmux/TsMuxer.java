/*
 * Builds MPEG transport stream output in 188-byte packets. For non-empty data, writePes emits a
 * PAT packet, a PMT packet and then the frame's bytes split across PES packets. Each packet is
 * assembled in one reusable buffer and copied to a direct output buffer once it reaches exactly
 * 188 bytes. Callers set up the program with setProgramInfo and addStream, then call reset,
 * buildSectionLists and writePes in that order and collect the bytes with takeOutput; muxFrame
 * runs that sequence for a single PCMA stream. Header fields are held in the bitfield blocks and
 * packed most significant first through the shiftOr helpers, with continuity counters kept in
 * ProgramState and in each StreamInfo.
 */
package com.jaltatia.libtpmux.tsmux;

import app.bitfields.AddressBlock;
import app.bitfields.ConfigBlock;
import app.bitfields.CounterBlock;
import app.bitfields.ExtendedBlock;
import app.bitfields.FlagBlock;
import app.bitfields.LayoutBlock;
import app.bitfields.ParamBlock;
import app.bitfields.RecordBlock;
import app.bitfields.StatusBlock;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TsMuxer {
    /**
     * One transport stream packet is assembled here; 188 is the fixed packet size, and flushPacket
     * copies it out only when packetPos reaches exactly that value.
     */
    private final byte[] packetBuffer = new byte[188];
    /**
     * Next write offset into packetBuffer; writeTsHeader sets it to 4 outright, so every header
     * must be written at the start of a packet.
     */
    private int packetPos = 0;
    /**
     * 512000 bytes of direct memory, room for 2723 whole packets; a put beyond that throws
     * BufferOverflowException, and reset clears it between frames.
     */
    private ByteBuffer outputBuffer = ByteBuffer.allocateDirect(500 * 1024);
    private final ProgramState state;
    /**
     * PAT entries (AddressBlock) and PMT entries (LayoutBlock) are held in raw lists, filled by
     * buildSectionLists and emptied by reset.
     */
    private final List programEntries;
    private final List streamEntries;
    /**
     * Positions in the program's stream list recorded by addStream; both start at 0, so a lookup
     * by videoStreamIndex reads the first stream when no video stream was added.
     */
    private int audioStreamIndex;
    private int videoStreamIndex;
    /**
     * When true, the first PES packet of every frame carries a PCR whatever the codec; reset
     * leaves it unchanged.
     */
    private boolean pcrEnabled;

    public TsMuxer() {
        // Sets ProgramState to the same starting values that reset uses, with PAT PID 0 and a
        // fresh timing block.
        this.state = new ProgramState();
        this.state.setPatPid(0);
        this.state.setPatContinuity(0);
        this.state.setVersion(0);
        this.state.setPesTiming(new CounterBlock());
        this.programEntries = new ArrayList();
        this.streamEntries = new ArrayList();
        pcrEnabled = false;
    }

    /**
     * Shifts base left by shift and ORs in bits with no masking, so bits must already fit in shift
     * bits or they overlap the earlier field; the byte cast drops anything above bit 7.
     */
    private byte shiftOrByte(byte base, int shift, int bits) {
        return (byte) ((base << shift) | bits);
    }

    /**
     * A field is appended below the ones already present, so the first call places its value
     * highest. Example: shiftOrInt(0x47, 1, 1) gives 0x8F.
     */
    private int shiftOrInt(int base, int shift, int bits) {
        return (base << shift) | bits;
    }

    /**
     * Long form used for the 64-bit section and PES headers; a negative int in bits is
     * sign-extended and sets every upper bit.
     */
    private long shiftOrLong(long base, int shift, int bits) {
        return (base << shift) | bits;
    }

    /**
     * Big-endian split: 0x47400010 becomes 47 40 00 10.
     */
    private byte[] intToBytes(int value) {
        return new byte[]{
            (byte)((value >> 24) & 0xFF),
            (byte)((value >> 16) & 0xFF),
            (byte)((value >> 8) & 0xFF),
            (byte)(value & 0xFF)
        };
    }

    /**
     * Big-endian split of all 64 bits, most significant byte first.
     */
    private byte[] longToBytes(long value) {
        return new byte[]{
            (byte)((value >> 56) & 0xFF),
            (byte)((value >> 48) & 0xFF),
            (byte)((value >> 40) & 0xFF),
            (byte)((value >> 32) & 0xFF),
            (byte)((value >> 24) & 0xFF),
            (byte)((value >> 16) & 0xFF),
            (byte)((value >> 8) & 0xFF),
            (byte)(value & 0xFF)
        };
    }

    /**
     * Four-bit wrapping counter: 14 gives 15 and 15 gives 0.
     */
    private int nextContinuity(int count) {
        return (count + 1) & 0x0F;
    }

    // Table-driven MPEG-2 CRC-32 over the section bytes
    private int crc32(byte[] data, int start, int length) {
        // The register starts at all ones and is returned with no final inversion.
        int crc = 0xFFFFFFFF;
        for (int i = start; i < start + length; i++) {
            byte b = data[i];
            // The & 0xFF mask discards both the sign bits that >> brings in and the sign extension
            // of b, so only the top CRC byte XOR the data byte indexes the table.
            crc = (crc << 8) ^ CrcTable.table[((crc >> 24) ^ b) & 0xFF];
        }
        return crc;
    }

    private int fillStuffing(int needLen) {
        // Writes needLen bytes of 0xFF and returns 0, or returns -4 without writing when they
        // would run past the packet end. Zero writes nothing; a negative needLen passes this check
        // and makes new byte[] throw NegativeArraySizeException.
        if (this.packetPos + needLen > 188) {
            return -4;
        }
        byte[] temp = new byte[needLen];
        Arrays.fill(temp, (byte) 0xFF);
        System.arraycopy(temp, 0, this.packetBuffer, this.packetPos, needLen);
        this.packetPos += needLen;
        return 0;
    }

    private void appendCrc(int crcStart) {
        // The CRC covers crcStart up to the current packetPos and is written big-endian right
        // after, so it must run once the section body is complete.
        byte[] crcBytes = intToBytes(crc32(this.packetBuffer, crcStart, this.packetPos - crcStart));
        System.arraycopy(crcBytes, 0, this.packetBuffer, this.packetPos, 4);
        this.packetPos += 4;
    }

    private void flushPacket() {
        // A partly filled packet stays in packetBuffer; callers pad or fill it to 188 bytes first.
        if (this.packetPos != 188) {
            return;
        }
        this.outputBuffer.put(this.packetBuffer);
        // Returning to 0 lets the next writeTsHeader start a fresh packet; the old bytes stay
        // until overwritten.
        this.packetPos = 0;
    }

    /**
     * The first byte written is the length passed in (getLevel). When it is 0 the field ends there,
     * so the call costs one byte.
     */
    private void writeAdaptationField(int stuffingLen, boolean hasPcr, CounterBlock pesTiming) {
        // Total bytes written are stuffingLen + 1: the length byte, a flags byte, then either six
        // PCR bytes, so a length of 7 fits exactly, or stuffingLen - 1 bytes of 0xFF. Called with
        // 183 - n it leaves exactly n bytes of the packet for data.
        StatusBlock adaptation = new StatusBlock();
        adaptation.setLevel(stuffingLen);
        adaptation.setEnabled(0);
        adaptation.setActive(0);
        // Only the PCR case stores the counter block; without it visible stays 0 and the stuffing
        // branch runs below.
        if (hasPcr) {
            adaptation.setVisible(255);
            adaptation.setReady(0);
            adaptation.setCounter(pesTiming);
        } else {
            adaptation.setVisible(0);
            adaptation.setReady(0);
        }
        if (1 == stuffingLen) {
            adaptation.setReady(0);
        }
        adaptation.setLocked(0);
        adaptation.setMuted(0);
        adaptation.setPinned(0);
        adaptation.setMode(0);
        byte flags = shiftOrByte((byte) 0, 0, adaptation.getLevel());
        this.packetBuffer[this.packetPos++] = flags;
        if (adaptation.getLevel() == 0) {
            return;
        }
        // Eight one-bit values packed with ready in the top bit and enabled in the bottom bit.
        flags = shiftOrByte((byte) 0, 0, adaptation.getReady());
        flags = shiftOrByte(flags, 1, adaptation.getPinned());
        flags = shiftOrByte(flags, 1, adaptation.getActive());
        flags = shiftOrByte(flags, 1, adaptation.getVisible());
        flags = shiftOrByte(flags, 1, adaptation.getLocked());
        flags = shiftOrByte(flags, 1, adaptation.getMuted());
        flags = shiftOrByte(flags, 1, adaptation.getMode());
        flags = shiftOrByte(flags, 1, adaptation.getEnabled());
        this.packetBuffer[this.packetPos++] = flags;
        if (hasPcr) {
            // 33-bit PCR base, 6 reserved bits and 9-bit extension
            long pcrPad = 0;
            // Top 8 of the timestamp's 33 bits, taken by shifting out the low 25.
            byte pcrB = (byte) (((adaptation.getCounter().getTimestamp() >> 25) & 0xFF) | pcrPad);
            this.packetBuffer[this.packetPos++] = pcrB;
            // By Java precedence this groups as ((low 25 bits << 6 | index) << 1) | (offset &
            // 0x100), which fills the four bytes written big-endian next.
            int pcrX = shiftOrInt((int) (pcrPad + (adaptation.getCounter().getTimestamp() & 0x1FFFFFFL)), 6,
                    adaptation.getCounter().getIndex()) << 1 | adaptation.getCounter().getOffset() & 0x100;
            byte[] pcrBytes = intToBytes(pcrX);
            System.arraycopy(pcrBytes, 0, this.packetBuffer, this.packetPos, 4);
            this.packetPos += 4;
            // The low eight bits of offset end the six PCR bytes.
            byte pcrC = (byte) adaptation.getCounter().getOffset();
            this.packetBuffer[this.packetPos++] = pcrC;
        } else {
            // The length counts the flags byte as well as the stuffing, so one is taken off; a
            // length of 1 writes no stuffing.
            fillStuffing(adaptation.getLevel() - 1);
        }
    }

    private void writeTsHeader(int pid, int payloadStart, int adaptPresent, int continuity) {
        // Packs sync value 71 (0x47) into the top byte, then an error bit, payloadStart, a
        // priority bit, the 13-bit pid, 2 scrambling bits, the 2-bit adaptPresent code and the
        // 4-bit continuity. Callers pass adaptPresent 1 when payload follows directly and 3 when
        // writeAdaptationField comes next.
        ConfigBlock header = new ConfigBlock();
        header.setChannel(71);
        header.setEnabled(0);
        header.setReady(payloadStart);
        header.setActive(0);
        header.setDelay(pid);
        header.setMode(0);
        header.setPriority(adaptPresent);
        header.setCount(continuity);
        int value = 0;
        value = shiftOrInt(value, 0, header.getChannel());
        value = shiftOrInt(value, 1, header.getEnabled());
        value = shiftOrInt(value, 1, header.getReady());
        value = shiftOrInt(value, 1, header.getActive());
        value = shiftOrInt(value, 13, header.getDelay());
        value = shiftOrInt(value, 2, header.getMode());
        value = shiftOrInt(value, 2, header.getPriority());
        value = shiftOrInt(value, 4, header.getCount());
        // For pid 0x44, payloadStart 1, adaptPresent 3 and continuity 5 the bytes are 47 40 44 35.
        byte[] tempBytes = intToBytes(value);
        System.arraycopy(tempBytes, 0, this.packetBuffer, packetPos, 4);
        // Absolute, not relative: the header always occupies bytes 0 to 3.
        packetPos = 4;
        // Only the PAT and PMT packets pass this pair, and they get a zero pointer byte at offset
        // 4 so the section starts at byte 5, which is why the sections use a CRC start of 5.
        if (1 == payloadStart && 1 == adaptPresent) {
            packetBuffer[4] = 0;
            packetPos++;
        }
    }

    private void writePat(List programEntries, boolean hasCrc) {
        // Returns before writing, leaving the header that writePes just wrote in an unfinished
        // packet, so buildSectionLists must fill the list first.
        if (programEntries == null || programEntries.isEmpty()) {
            return;
        }
        RecordBlock pat = new RecordBlock();
        pat.setSize(0);
        pat.setValid(255);
        pat.setReady(0);
        pat.setType(255);
        int crcStart = 0;
        int patLength = 0;
        // hasCrc only changes the length value and where the CRC starts; appendCrc runs in both
        // cases. One entry with hasCrc gives a length of 9 + 4 = 13.
        if (hasCrc) {
            patLength = 9 + programEntries.size() * 4;
            // Offset 5 is just past the pointer byte that writeTsHeader adds for this packet.
            crcStart = 5;
        } else {
            patLength = 8 + programEntries.size() * 4;
            crcStart = 4;
        }
        pat.setLength(patLength);
        pat.setCode(1);
        pat.setStatus(255);
        pat.setIndex(0);
        pat.setOpen(255);
        pat.setKind(0);
        pat.setTag(0);
        pat.setItems(programEntries);
        pat.setPending(1);
        // Eleven fields fill the 64 bits, with widths 8, 1, 1, 2, 12, 16, 2, 5, 1, 8 and 8 read
        // from each following shift, so size lands in the top byte and length in the 12-bit slot.
        long patA = 0;
        patA = shiftOrLong(patA, 0, pat.getSize());
        patA = shiftOrLong(patA, 1, pat.getValid());
        patA = shiftOrLong(patA, 1, pat.getReady());
        patA = shiftOrLong(patA, 2, pat.getType());
        patA = shiftOrLong(patA, 12, pat.getLength());
        patA = shiftOrLong(patA, 16, pat.getCode());
        patA = shiftOrLong(patA, 2, pat.getStatus());
        patA = shiftOrLong(patA, 5, pat.getIndex());
        patA = shiftOrLong(patA, 1, pat.getOpen());
        patA = shiftOrLong(patA, 8, pat.getKind());
        patA = shiftOrLong(patA, 8, pat.getTag());
        byte[] patAbytes = longToBytes(patA);
        System.arraycopy(patAbytes, 0, this.packetBuffer, this.packetPos, 8);
        packetPos += 8;
        // Each entry is 32 bits: port in the top 16, then 3 bits of protocol and a 13-bit address.
        for (AddressBlock item : (List<AddressBlock>) programEntries) {
            int itemValue = 0;
            itemValue = shiftOrInt(itemValue, 0, item.getPort());
            itemValue = shiftOrInt(itemValue, 3, item.getProtocol());
            itemValue = shiftOrInt(itemValue, 13, item.getAddress());
            byte[] itemBytes = intToBytes(itemValue);
            System.arraycopy(itemBytes, 0, this.packetBuffer, this.packetPos, 4);
            packetPos += 4;
        }
        // One-entry example: header 4, pointer 1, section 8 + 4 and CRC 4 bring packetPos to 21,
        // so 167 stuffing bytes complete the packet before the flush.
        appendCrc(crcStart);
        fillStuffing(188 - packetPos);
        flushPacket();
    }

    private void writePesHeader(int payloadLen, int streamId, int priority, int flags, ParamBlock esInfo) {
        FlagBlock pes = new FlagBlock();
        pes.setPayload(1);
        pes.setLevel(streamId);
        pes.setCount(payloadLen);
        pes.setPhase(2);
        pes.setMode(0);
        pes.setEnabled(0);
        pes.setActive(0);
        pes.setReady(0);
        pes.setVisible(0);
        pes.setSpeed(priority);
        pes.setLocked(0);
        pes.setHidden(0);
        pes.setPinned(0);
        pes.setMuted(0);
        pes.setOpen(0);
        pes.setSelected(0);
        pes.setRank(flags);
        // The 64 bits are a 24-bit payload value of 1, giving bytes 00 00 01, the 8-bit stream id,
        // the 16-bit length and two flag bytes; phase 2 puts binary 10 at the top of the first
        // flag byte and speed takes the top two bits of the second.
        long peta = 0;
        peta = shiftOrLong(peta, 0, pes.getPayload());
        peta = shiftOrLong(peta, 8, pes.getLevel());
        peta = shiftOrLong(peta, 16, pes.getCount());
        peta = shiftOrLong(peta, 2, pes.getPhase());
        peta = shiftOrLong(peta, 2, pes.getMode());
        peta = shiftOrLong(peta, 1, pes.getEnabled());
        peta = shiftOrLong(peta, 1, pes.getActive());
        peta = shiftOrLong(peta, 1, pes.getReady());
        peta = shiftOrLong(peta, 1, pes.getVisible());
        peta = shiftOrLong(peta, 2, pes.getSpeed());
        peta = shiftOrLong(peta, 1, pes.getLocked());
        peta = shiftOrLong(peta, 1, pes.getHidden());
        peta = shiftOrLong(peta, 1, pes.getPinned());
        peta = shiftOrLong(peta, 1, pes.getReady());
        peta = shiftOrLong(peta, 1, pes.getOpen());
        peta = shiftOrLong(peta, 1, pes.getSelected());
        byte[] tempBytes = longToBytes(peta);
        System.arraycopy(tempBytes, 0, this.packetBuffer, this.packetPos, 8);
        this.packetPos += 8;
        // Rank is written as one raw byte after the two flag bytes and, together with speed, picks
        // which timestamp block follows.
        byte flagsByte = (byte) pes.getRank();
        this.packetBuffer[this.packetPos++] = flagsByte;
        // Speed 2 with rank 5 writes one 5-byte timestamp block: a byte of 4-bit group, 3-bit
        // subgroup and flagA, then 32 bits of 15-bit offset, flagB, 15-bit limit and flagC.
        // writePes always passes 2 and 5, so the block is always present there.
        if (2 == pes.getSpeed() && 5 == pes.getRank()) {
            byte esB = (byte) ((byte)(shiftOrByte(shiftOrByte((byte) 0, 0, esInfo.getGroup()), 3, esInfo.getSubgroup()) << 1) | esInfo.getFlagA());
            this.packetBuffer[this.packetPos++] = esB;
            int esW = 0;
            esW = shiftOrInt(esW, 0, esInfo.getOffset());
            esW = shiftOrInt(esW, 1, esInfo.getFlagB());
            esW = shiftOrInt(esW, 15, esInfo.getLimit());
            esW = shiftOrInt(esW, 1, esInfo.getFlagC());
            byte[] esWBytes = intToBytes(esW);
            System.arraycopy(esWBytes, 0, this.packetBuffer, packetPos, 4);
            packetPos += 4;
        }
        // Speed 3 with rank 10 forces group 3 into the caller's esInfo object and still writes
        // only one 5-byte block.
        if (3 == pes.getSpeed() && 10 == pes.getRank()) {
            esInfo.setGroup(3);
            byte esB = (byte) ((byte)(shiftOrByte(shiftOrByte((byte) 0, 0, esInfo.getGroup()), 3, esInfo.getSubgroup()) << 1) | esInfo.getFlagA());
            this.packetBuffer[this.packetPos++] = esB;
            int esW = 0;
            esW = shiftOrInt(esW, 0, esInfo.getOffset());
            esW = shiftOrInt(esW, 1, esInfo.getFlagB());
            esW = shiftOrInt(esW, 15, esInfo.getLimit());
            esW = shiftOrInt(esW, 1, esInfo.getFlagC());
            byte[] esWBytes = intToBytes(esW);
            System.arraycopy(esWBytes, 0, this.packetBuffer, packetPos, 4);
            packetPos += 4;
        }
        // 224 (0xE0) is the video id that addStream assigns; the lookup reads the stream at
        // videoStreamIndex, which must exist.
        if (224 == streamId) {
            StreamInfo targetStream = (StreamInfo) state.getProgram().getStreams().get(videoStreamIndex);
            // Type 27 (0x1b) is the AVC type set by addStream, so HEVC streams (0x24) get no
            // delimiter; the six bytes extend packetPos past the PES header.
            if (27 == targetStream.getStreamType()) {
                // Access unit delimiter NAL unit
                packetBuffer[packetPos++] = 0;
                packetBuffer[packetPos++] = 0;
                packetBuffer[packetPos++] = 0;
                packetBuffer[packetPos++] = 1;
                packetBuffer[packetPos++] = 0x09;
                packetBuffer[packetPos++] = (byte)0xf0;
            }
        }
    }

    private void writePmt(List pidList, int pcrPid, boolean hasCrc) {
        // Same early return as writePat when the list is empty.
        if (pidList == null || pidList.isEmpty()) {
            return;
        }
        ExtendedBlock pmt = new ExtendedBlock();
        pmt.setLevel(2);
        pmt.setEnabled(1);
        pmt.setReady(0);
        pmt.setPhase(255);
        int crcStart = 0;
        int pmtLength = 0;
        // The length counts 9 fixed bytes, 5 per stream and 4 CRC bytes, so one stream gives 13 +
        // 5 = 18.
        if (hasCrc) {
            pmtLength = 13 + pidList.size() * 5;
            crcStart = 5;
        } else {
            pmtLength = 12 + pidList.size() * 5;
            crcStart = 4;
        }
        pmt.setDelay(pmtLength);
        // The pcrPid argument lands in the 16-bit slot after the length, the slot the PAT fills
        // with code; writePes passes the program number here.
        pmt.setPort(pcrPid);
        pmt.setMode(255);
        pmt.setPriority(0);
        pmt.setVisible(255);
        pmt.setCount(0);
        pmt.setTag(0);
        pmt.setSlot(255);
        // The 13-bit value after the 8-byte block is the PID of the stream at videoStreamIndex,
        // not the pcrPid argument.
        pmt.setSize(((StreamInfo) state.getProgram().getStreams().get(videoStreamIndex)).getPid());
        pmt.setChannel(255);
        pmt.setLength(0);
        pmt.setEntries(pidList);
        pmt.setPosition(1);
        long pmtA = 0;
        // Same 64-bit layout as the PAT block, with level 2 in the top byte.
        pmtA = shiftOrLong(pmtA, 0, pmt.getLevel());
        pmtA = shiftOrLong(pmtA, 1, pmt.getEnabled());
        pmtA = shiftOrLong(pmtA, 1, pmt.getReady());
        pmtA = shiftOrLong(pmtA, 2, pmt.getPhase());
        pmtA = shiftOrLong(pmtA, 12, pmt.getDelay());
        pmtA = shiftOrLong(pmtA, 16, pmt.getPort());
        pmtA = shiftOrLong(pmtA, 2, pmt.getMode());
        pmtA = shiftOrLong(pmtA, 5, pmt.getPriority());
        pmtA = shiftOrLong(pmtA, 1, pmt.getVisible());
        pmtA = shiftOrLong(pmtA, 8, pmt.getCount());
        pmtA = shiftOrLong(pmtA, 8, pmt.getTag());
        byte[] pmtAbytes = longToBytes(pmtA);
        System.arraycopy(pmtAbytes, 0, this.packetBuffer, packetPos, 8);
        packetPos += 8;
        // Four bytes: 3 bits of slot, the 13-bit size, 4 bits of channel and the 12-bit length,
        // which is 0 so no descriptor bytes follow.
        int pmtB = 0;
        pmtB = shiftOrInt(pmtB, 0, pmt.getSlot());
        pmtB = shiftOrInt(pmtB, 13, pmt.getSize());
        pmtB = shiftOrInt(pmtB, 4, pmt.getChannel());
        pmtB = shiftOrInt(pmtB, 12, pmt.getLength());
        byte[] pmtBbytes = intToBytes(pmtB);
        System.arraycopy(pmtBbytes, 0, this.packetBuffer, packetPos, 4);
        packetPos += 4;
        // Each stream takes 5 bytes: its type from margin, then 3 bits of layer, the 13-bit pid in
        // height, 4 bits of spacing and a 12-bit width of 0.
        for (LayoutBlock item : (List<LayoutBlock>) pidList) {
            byte itemFlags = 0;
            itemFlags = shiftOrByte(itemFlags, 0, item.getMargin());
            this.packetBuffer[this.packetPos++] = itemFlags;
            int item4 = 0;
            item4 = shiftOrInt(item4, 0, item.getLayer());
            item4 = shiftOrInt(item4, 13, item.getHeight());
            item4 = shiftOrInt(item4, 4, item.getSpacing());
            item4 = shiftOrInt(item4, 12, item.getWidth());
            byte[] item4bytes = intToBytes(item4);
            System.arraycopy(item4bytes, 0, this.packetBuffer, this.packetPos, 4);
            this.packetPos += 4;
        }
        // One-stream example: 5 + 8 + 4 + 5 + 4 leaves packetPos at 26 and 162 stuffing bytes.
        appendCrc(crcStart);
        fillStuffing(188 - this.packetPos);
        flushPacket();
    }

    public void setProgramInfo(int programNumber, int pcrPid) {
        // Overwrites the program fields but not its stream list; the second argument becomes the
        // PMT PID that buildSectionLists puts in the PAT and writePes uses for the PMT packet
        // header. Stream count drops to 0 while the list keeps any streams, and buildSectionLists
        // loops by that count.
        this.state.getProgram().setProgramNumber(programNumber);
        this.state.getProgram().setContinuity(0);
        this.state.getProgram().setStreamCount(0);
        this.state.getProgram().setPmtPid(pcrPid);
    }

    public void addStream(int pid, MimeType codecType) {
        StreamInfo info = new StreamInfo();
        info.setPid(pid);
        info.setContinuity(0);

        // Video codecs get id 0xE0 and audio codecs 0xC0; the recorded index is the list size
        // before the add, which is the new stream's position. A codec outside these four adds a
        // stream with no id or type and changes no index.
        switch (codecType) {
            case MUXTS_CODEC_HEVC:
                info.setStreamId(0xe0);
                info.setStreamGroup(0x12);
                info.setStreamType(0x24);
                videoStreamIndex = state.getProgram().getStreams().size();
                break;
            case MUXTS_CODEC_AVC:
                info.setStreamId(0xe0);
                info.setStreamGroup(0x12);
                info.setStreamType(0x1b);
                videoStreamIndex = state.getProgram().getStreams().size();
                break;
            case MUXTS_CODEC_AAC:
                info.setStreamId(0xc0);
                info.setStreamGroup(0x11);
                info.setStreamType(0x0f);
                audioStreamIndex = state.getProgram().getStreams().size();
                break;
            case MUXTS_CODEC_PCMA:
                info.setStreamId(0xc0);
                info.setStreamGroup(0x11);
                info.setStreamType(0x90);
                audioStreamIndex = state.getProgram().getStreams().size();
                break;
            default:
                break;
        }
        // Count and list grow together because buildSectionLists iterates by the count and reads
        // the list.
        int count = this.state.getProgram().getStreamCount();
        this.state.getProgram().setStreamCount(count + 1);
        this.state.getProgram().getStreams().add(info);
    }

    /**
     * Each call resets the output and table state but keeps the PAT continuity counter; the single
     * PCMA stream is built on the first call and reused, so the PAT, PMT and stream continuity
     * counters all carry across frames. Data longer than frameNum is cut to frameNum bytes.
     */
    public byte[] muxFrame(byte[] data, int frameNum, long ptsmsec) {
        if (null == data) {
            return null;
        }
        byte[] finalData = data;
        // frameNum bounds the length; shorter data passes through uncopied.
        if (data.length > frameNum) {
            finalData = Arrays.copyOf(data, frameNum);
        }
        // reset zeroes the PAT counter, so it is saved here and put back after.
        int patContinuity = state.getPatContinuity();
        reset();
        state.setPatContinuity(patContinuity);
        // Fixed program: number 0x42, PMT PID 0x1000 and one PCMA stream on PID 0x44.
        int programNumber = 0x42;
        int pcrPid = 0x1000;
        int pid = 0x44;
        MimeType codecType = MimeType.MUXTS_CODEC_PCMA;
        // reset does not clear the stream list, so this setup runs only on the first call.
        if (state.getProgram().getStreams().isEmpty()) {
            setProgramInfo(programNumber, pcrPid);
            addStream(pid, codecType);
        }
        // Must follow reset, since buildSectionLists appends and the PAT and PMT would otherwise
        // grow by one entry each frame.
        buildSectionLists();
        // Milliseconds become 90 kHz ticks: 40 ms gives 3600.
        writePes(finalData, ptsmsec * 90, codecType);
        return takeOutput();
    }

    public byte[] takeOutput() {
        ((Buffer) outputBuffer).flip();
        int len = outputBuffer.remaining();
        byte[] result = null;
        if (len > 0) {
            result = new byte[len];
            outputBuffer.get(result);
        }
        return result;
    }

    public void buildSectionLists() {
        // Appends one PAT entry for the program and one PMT entry per counted stream without
        // clearing, so it belongs once after each reset.
        AddressBlock entry = new AddressBlock();
        entry.setPort(state.getProgram().getProgramNumber());
        entry.setAddress(state.getProgram().getPmtPid());
        entry.setProtocol(255);
        programEntries.add(entry);
        for (int i = 0; i < state.getProgram().getStreamCount(); i++) {
            LayoutBlock item = new LayoutBlock();
            StreamInfo streamInfo = (StreamInfo) state.getProgram().getStreams().get(i);
            item.setHeight(streamInfo.getPid());
            item.setMargin(streamInfo.getStreamType());
            item.setWidth(0);
            item.setLayer(255);
            item.setSpacing(255);
            streamEntries.add(item);
        }
    }

    public void release() {
        // Any later call that touches outputBuffer, such as reset, takeOutput or a packet flush,
        // throws NullPointerException.
        outputBuffer = null;
    }

    public void reset() {
        // Resets only the PAT fields, timing, section lists and output; the program, its streams
        // and their continuity counters, and pcrEnabled stay as they are.
        packetPos = 0;
        ((Buffer) outputBuffer).clear();
        state.setPatPid(0);
        state.setPatContinuity(0);
        state.setVersion(0);
        state.setPesTiming(new CounterBlock());
        programEntries.clear();
        streamEntries.clear();
    }

    public void setPcrEnabled(boolean enabled) {
        this.pcrEnabled = enabled;
    }

    public void writePes(byte[] data, long pts, MimeType codecType) {
        // Empty data skips the loop below, so no packets are written, not even PAT and PMT.
        if (null == data) {
            return;
        }
        int dataLen = data.length;
        int totalPacketSize = dataLen;
        int pesLength = 0;
        int dataIndex = 0;
        boolean isOnePes = true;
        int i = 0;
        int streamIndex = 0;
        // Any other codec leaves streamIndex 0 and pesLength 0.
        if (MimeType.MUXTS_CODEC_HEVC == codecType || MimeType.MUXTS_CODEC_AVC == codecType) {
            streamIndex = videoStreamIndex;
            // Every codec uses the raw data length for the PES length.
            pesLength = dataLen;
        } else if (MimeType.MUXTS_CODEC_AAC == codecType) {
            streamIndex = audioStreamIndex;
            pesLength = dataLen;
        } else if (MimeType.MUXTS_CODEC_PCMA == codecType) {
            streamIndex = audioStreamIndex;
            pesLength = dataLen;
        }

        StreamInfo streamInfo = null;
        while (totalPacketSize > 0) {
            // Runs once per call: a PAT packet and a PMT packet precede the PES packets, each
            // advancing its own continuity counter.
            if (isOnePes) {
                writeTsHeader(state.getPatPid(), 1, 1, state.getPatContinuity());
                writePat(programEntries, true);
                int nextContinuity = nextContinuity(state.getPatContinuity());
                state.setPatContinuity(nextContinuity);
                // The program's PMT PID goes in this header, and its program number goes to
                // writePmt as pcrPid.
                writeTsHeader(state.getProgram().getPmtPid(), 1, 1, state.getProgram().getContinuity());
                writePmt(streamEntries, state.getProgram().getProgramNumber(), true);
                nextContinuity = nextContinuity(state.getProgram().getContinuity());
                state.getProgram().setContinuity(nextContinuity);
                isOnePes = false;
            }
            // i marks whether the PES-start packet has been written; every later pass takes the
            // continuation branch.
            if (0 == i) {
                streamInfo = (StreamInfo) state.getProgram().getStreams().get(streamIndex);
                // adaptPresent 3 with payloadStart 1 does not match the pointer case, so the
                // adaptation field starts right at byte 4.
                writeTsHeader(streamInfo.getPid(), 1, 3, streamInfo.getContinuity());
                CounterBlock pesTiming = new CounterBlock();
                pesTiming.setTimestamp(pts);
                pesTiming.setIndex(255);
                pesTiming.setOffset(0);
                // Audio gets a length-1 field (2 bytes) when PCR is off; every other case gets a
                // length-7 field (8 bytes) carrying pts as the PCR.
                if (pcrEnabled) {
                    writeAdaptationField(7, true, pesTiming);
                } else if (MimeType.MUXTS_CODEC_AAC == codecType || MimeType.MUXTS_CODEC_PCMA == codecType) {
                    writeAdaptationField(1, false, pesTiming);
                } else {
                    writeAdaptationField(7, true, pesTiming);
                }
                ParamBlock esInfo = new ParamBlock();
                esInfo.setGroup(2);
                esInfo.setFlagA(255);
                esInfo.setFlagB(255);
                esInfo.setFlagC(255);
                // The same 90 kHz pts is split into subgroup, offset and limit by shifting right
                // 30 and 15 bits.
                esInfo.setSubgroup((int)(pts >> 30));
                esInfo.setOffset((int)(pts >> 15));
                esInfo.setLimit((int)pts);
                // Video PES packets carry a length of 0, which leaves them unbounded.
                writePesHeader(224 == streamInfo.getStreamId() ? 0 : pesLength + 8, streamInfo.getStreamId(), 2, 5, esInfo);
                streamInfo.setContinuity(nextContinuity(streamInfo.getContinuity()));
                i = 1;
                // The rest of the packet is filled from data. If data is shorter than that space,
                // the adaptation field is padded so the data ends the packet exactly.
                if (totalPacketSize >= 188 - packetPos) {
                    // For audio with PCR off the room left is 188 - 20 = 168 bytes; the rest of
                    // the data goes to continuation packets.
                    int count = 188 - packetPos;
                    System.arraycopy(data, dataIndex, packetBuffer, packetPos, count);
                    dataIndex += count;
                    totalPacketSize -= count;
                    packetPos += count;
                } else {
                    // Byte 4 is always the adaptation length here, so pesStart is the first PES
                    // byte. For 160 bytes of PCMA without PCR, packetPos is 20 and stuff is 8: the
                    // PES header moves from 6 to 14, bytes 6 to 13 become 0xFF, the length byte
                    // becomes 9 and the data fills 28 to 187.
                    int pesStart = 5 + (packetBuffer[4] & 0xFF);
                    int stuff = 188 - packetPos - totalPacketSize;
                    System.arraycopy(packetBuffer, pesStart, packetBuffer, pesStart + stuff, packetPos - pesStart);
                    Arrays.fill(packetBuffer, pesStart, pesStart + stuff, (byte) 0xFF);
                    packetBuffer[4] = (byte) ((packetBuffer[4] & 0xFF) + stuff);
                    packetPos += stuff;
                    System.arraycopy(data, dataIndex, packetBuffer, packetPos, totalPacketSize);
                    dataIndex += totalPacketSize;
                    packetPos += totalPacketSize;
                    totalPacketSize = 0;
                }
                flushPacket();
            } else {
                streamInfo = (StreamInfo) state.getProgram().getStreams().get(streamIndex);
                // 184 bytes is the payload room after a bare 4-byte header, since payloadStart 0
                // adds no pointer byte.
                if (totalPacketSize >= 184) {
                    writeTsHeader(streamInfo.getPid(), 0, 1, streamInfo.getContinuity());
                    int count = 188 - packetPos;
                    System.arraycopy(data, dataIndex, packetBuffer, packetPos, count);
                    dataIndex += count;
                    totalPacketSize -= count;
                    packetPos += count;
                } else {
                    writeTsHeader(streamInfo.getPid(), 0, 3, streamInfo.getContinuity());
                    CounterBlock pesTiming = new CounterBlock();
                    pesTiming.setTimestamp(pts);
                    pesTiming.setIndex(255);
                    pesTiming.setOffset(0);
                    // A length of 183 - n makes the field end n bytes before the packet end: n =
                    // 100 gives length 83, 84 field bytes, packetPos 88 and 100 data bytes, while
                    // n = 183 gives length 0 and a single field byte.
                    writeAdaptationField(183 - totalPacketSize, false, pesTiming);
                    // count equals totalPacketSize here, so the loop ends after this packet.
                    int count = 188 - packetPos;
                    System.arraycopy(data, dataIndex, packetBuffer, packetPos, count);
                    dataIndex += count;
                    totalPacketSize -= count;
                    packetPos += count;
                }
                // Every continuation packet advances the stream's counter, as the start packet did
                // after its PES header.
                streamInfo.setContinuity(nextContinuity(streamInfo.getContinuity()));
                flushPacket();
            }
        }
    }
}
