/*
 * Decodes one SCTE-35 splice_info_section from a DecoderInput into ExoPlayer Metadata holding at
 * most one splice command. decode reads the header fields with the bit reader and the command body
 * with the byte reader, both reset on the same array. It then dispatches on splice_command_type to
 * a parse method for schedule, insert and time-signal commands, and builds null and private
 * commands inline. The PtsAdjuster is kept between calls, and insert and time-signal PTS values
 * pass through it. Command objects are created by reflection through construct.
 */
package scte35;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.scte35.PrivateCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceInsertCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceNullCommand;
import com.google.android.exoplayer2.metadata.scte35.SpliceScheduleCommand;
import com.google.android.exoplayer2.metadata.scte35.TimeSignalCommand;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import metadata.DecoderInput;
import metadata.MetadataDecoder;
import parsing.BitReader;
import app.coroutines.ByteReader;
import parsing.PtsAdjuster;

public final class SpliceInfoDecoder implements MetadataDecoder {

    /**
     * Both readers are reused for every decode and reset to the new data, so one instance must not
     * decode two inputs at once.
     */
    public final ByteReader byteArray = new ByteReader();
    public final BitReader bitArray = new BitReader(0);

    public PtsAdjuster timestampAdjuster;

    @Override
    public Metadata decode(DecoderInput inputBuffer) {
        ByteBuffer buffer = inputBuffer.data;
        Objects.requireNonNull(buffer);
        // The offset compared below is 0 while firstSampleTimestampUs is Long.MAX_VALUE,
        // TIME_UNSET while lastSampleTimestampUs is unset, and timestampOffsetUs otherwise.
        PtsAdjuster adjuster = this.timestampAdjuster;
        // Start a new adjuster when there is none or its offset no longer matches the input.
        if (adjuster == null || inputBuffer.subsampleOffsetUs != (adjuster.firstSampleTimestampUs == Long.MAX_VALUE
                ? 0L
                : adjuster.lastSampleTimestampUs == C.TIME_UNSET ? C.TIME_UNSET : adjuster.timestampOffsetUs)) {
            timestampAdjuster = new PtsAdjuster(inputBuffer.timeUs);
            // Adjusting one sample at timeUs minus the subsample offset seeds the new adjuster
            // before any command timestamp goes through it.
            timestampAdjuster.adjustSampleTimestamp(inputBuffer.timeUs - inputBuffer.subsampleOffsetUs);
        }
        // ByteBuffer.array() needs a buffer backed by an accessible array; the limit gives the
        // number of valid bytes.
        byte[] data = buffer.array();
        int size = buffer.limit();
        byteArray.reset(data, size);
        bitArray.reset(data, size);
        // 39 bits: table_id 8, section_syntax_indicator 1, private_indicator 1, reserved 2,
        // section_length 12, protocol_version 8, encrypted_packet 1, encryption_algorithm 6.
        bitArray.skipBits(39);
        // pts_adjustment is 33 bits and does not fit one int read. The top bit is read on its own
        // and shifted as a long, and the low 32 bits are read as unsigned.
        long ptsAdjustment = (((long) bitArray.readBits(1)) << 32) | (bitArray.readBits(32) & 0xFFFFFFFFL);
        // Skips cw_index (8 bits) and tier (12 bits).
        bitArray.skipBits(20);
        int spliceCommandLength = bitArray.readBits(12);
        int spliceCommandType = bitArray.readBits(8);
        // The header just read is 39 + 33 + 20 + 12 + 8 = 112 bits, exactly 14 bytes, so the byte
        // reader now sits at the start of the command body.
        byteArray.skipBytes(14);
        SpliceCommand command = null;
        // Any other command type leaves command null and yields an empty Metadata.
        switch (spliceCommandType) {
            case 0: // splice_null
                command = new SpliceNullCommand();
                break;
            case 4: // splice_schedule
                command = parseSpliceScheduleCommand(byteArray);
                break;
            case 5: // splice_insert
                command = parseSpliceInsertCommand(byteArray, ptsAdjustment, timestampAdjuster);
                break;
            case 6: // time_signal
                command = parseTimeSignalCommand(byteArray, ptsAdjustment, timestampAdjuster);
                break;
            case 255: // private_command
                long identifier = byteArray.readUnsignedInt();
                // 4 bytes for the identifier are already read.
                int privateDataLength = spliceCommandLength - 4;
                // Example: a command length of 10 gives 6 bytes of private data; a length under 4,
                // or one running past the end of the section, leaves command null.
                if (privateDataLength < 0 || privateDataLength > size - byteArray.position) {
                    break;
                }
                byte[] privateData = new byte[privateDataLength];
                // Copied from the reader's backing array at its current position, which is then
                // moved past the copied bytes.
                System.arraycopy(byteArray.data, byteArray.position, privateData, 0, privateDataLength);
                byteArray.position += privateDataLength;
                command = construct(PrivateCommand.class, identifier, privateData, ptsAdjustment);
                break;
        }
        return command == null ? new Metadata() : new Metadata(command);
    }

    private static SpliceScheduleCommand parseSpliceScheduleCommand(ByteReader sectionData) {
        // splice_count is one byte, so a schedule holds 0 to 255 events, each parsed in order from
        // the same reader.
        int spliceCount = sectionData.readUnsignedByte();
        List<SpliceScheduleCommand.Event> events = new ArrayList<>(spliceCount);
        for (int i = 0; i < spliceCount; i++) {
            SpliceScheduleCommand.Event event = parseSpliceEvent(sectionData);
            events.add(event);
        }
        return construct(SpliceScheduleCommand.class, events);
    }

    private static SpliceInsertCommand parseSpliceInsertCommand(
            ByteReader sectionData, long ptsAdjustment, PtsAdjuster timestampAdjuster) {
        long id = sectionData.readUnsignedInt();
        // Only the top bit of this byte is the cancel indicator; the rest is reserved.
        boolean spliceEventCancelIndicator = (sectionData.readUnsignedByte() & 0x80) != 0;
        boolean outOfNetworkIndicator = false;
        boolean programSpliceFlag = false;
        boolean spliceImmediateFlag = false;
        long pts = C.TIME_UNSET;
        List<SpliceInsertCommand.ComponentSplice> componentSpliceList =
                Collections.emptyList();
        boolean autoReturn = false;
        long duration = C.TIME_UNSET;
        int uniqueProgramId = 0;
        int availNum = 0;
        int availsExpected = 0;
        // A cancelled event carries no further fields, so everything below keeps its default:
        // TIME_UNSET times, an empty component list and zero ids.
        if (!spliceEventCancelIndicator) {
            int headerByte = sectionData.readUnsignedByte();
            outOfNetworkIndicator = (headerByte & 0x80) != 0;
            programSpliceFlag = (headerByte & 0x40) != 0;
            boolean durationFlag = (headerByte & 0x20) != 0;
            spliceImmediateFlag = (headerByte & 0x10) != 0;
            // A program-wide splice time is present only when the splice is not immediate.
            if (programSpliceFlag && !spliceImmediateFlag) {
                pts = parseSpliceTime(sectionData, ptsAdjustment);
            }

            // In component mode each component has a tag byte and, unless the splice is immediate,
            // its own splice_time, adjusted like the program PTS.
            if (!programSpliceFlag) {
                int componentCount = sectionData.readUnsignedByte();
                ArrayList<SpliceInsertCommand.ComponentSplice> componentSpliceListBuilder =
                        new ArrayList<>(componentCount);
                for (int i = 0; i < componentCount; i++) {
                    int componentTag = sectionData.readUnsignedByte();
                    long componentPts = C.TIME_UNSET;
                    if (!spliceImmediateFlag) {
                        componentPts = parseSpliceTime(sectionData, ptsAdjustment);
                    }
                    componentSpliceListBuilder.add(
                            construct(SpliceInsertCommand.ComponentSplice.class, componentTag, componentPts,
                                    timestampAdjuster.adjustTsTimestamp(componentPts)));
                }
                componentSpliceList = componentSpliceListBuilder;
            }

            if (durationFlag) {
                // In break_duration, auto_return is the top bit, the low bit is bit 32 of a 33-bit
                // 90 kHz duration, and the six bits between are reserved.
                long firstByte = sectionData.readUnsignedByte();
                autoReturn = (firstByte & 0x80) != 0;
                duration = ((firstByte & 0x01) << 32) | sectionData.readUnsignedInt();
                // Converts 90 kHz ticks to microseconds: 90000 ticks become 90000 * 1000 / 90 =
                // 1000000 us, one second; multiplying first keeps precision.
                duration = duration * 1000 / 90;
            }

            // unique_program_id (16 bits), avail_num and avails_expected (8 bits each) end the
            // event in both flag cases.
            uniqueProgramId = sectionData.readUnsignedShort();
            availNum = sectionData.readUnsignedByte();
            availsExpected = sectionData.readUnsignedByte();
        }

        // Arguments must follow the order of the target constructor's parameters, since construct
        // matches by count only.
        return construct(SpliceInsertCommand.class,
                id,
                spliceEventCancelIndicator,
                outOfNetworkIndicator,
                programSpliceFlag,
                spliceImmediateFlag,
                pts,
                timestampAdjuster.adjustTsTimestamp(pts),
                componentSpliceList,
                autoReturn,
                duration,
                uniqueProgramId,
                availNum,
                availsExpected);
    }

    private static SpliceScheduleCommand.Event parseSpliceEvent(ByteReader sectionData) {
        // Same layout as an insert event, except that there is no splice_immediate_flag and the
        // times are 32-bit utc_splice_time values read as they are, without PTS adjustment.
        long spliceEventId = sectionData.readUnsignedInt();
        boolean spliceEventCancelIndicator = (sectionData.readUnsignedByte() & 0x80) != 0;
        boolean outOfNetworkIndicator = false;
        boolean programSpliceFlag = false;
        boolean durationFlag = false;
        long utcSpliceTime = C.TIME_UNSET;
        List<SpliceScheduleCommand.ComponentSplice> componentSpliceList = new ArrayList<>();
        boolean autoReturn = false;
        long duration = C.TIME_UNSET;
        int uniqueProgramId = 0;
        int availNum = 0;
        int availsExpected = 0;
        if (!spliceEventCancelIndicator) {
            int headerByte = sectionData.readUnsignedByte();
            outOfNetworkIndicator = (headerByte & 0x80) != 0;
            programSpliceFlag = (headerByte & 0x40) != 0;
            durationFlag = (headerByte & 0x20) != 0;
            // Program mode reads a single utc_splice_time; component mode reads a count and then a
            // tag and a time for each component.
            if (programSpliceFlag) {
                utcSpliceTime = sectionData.readUnsignedInt();
            }
            if (!programSpliceFlag) {
                int componentCount = sectionData.readUnsignedByte();
                ArrayList<SpliceScheduleCommand.ComponentSplice> componentSpliceListBuilder =
                        new ArrayList<>(componentCount);
                for (int i = 0; i < componentCount; i++) {
                    int componentTag = sectionData.readUnsignedByte();
                    long componentUtcSpliceTime = sectionData.readUnsignedInt();
                    componentSpliceListBuilder.add(
                            construct(SpliceScheduleCommand.ComponentSplice.class, componentTag, componentUtcSpliceTime));
                }
                componentSpliceList = componentSpliceListBuilder;
            }
            if (durationFlag) {
                long firstByte = sectionData.readUnsignedByte();
                autoReturn = (firstByte & 0x80) != 0;
                duration = ((firstByte & 0x01) << 32) | sectionData.readUnsignedInt();
                // Same conversion as for insert events, from 90 kHz ticks to microseconds.
                duration = duration * 1000 / 90;
            }

            uniqueProgramId = sectionData.readUnsignedShort();
            availNum = sectionData.readUnsignedByte();
            availsExpected = sectionData.readUnsignedByte();
        }
        return construct(SpliceScheduleCommand.Event.class,
                spliceEventId,
                spliceEventCancelIndicator,
                outOfNetworkIndicator,
                programSpliceFlag,
                componentSpliceList,
                utcSpliceTime,
                autoReturn,
                duration,
                uniqueProgramId,
                availNum,
                availsExpected);
    }

    private static TimeSignalCommand parseTimeSignalCommand(
            ByteReader sectionData, long ptsAdjustment, PtsAdjuster timestampAdjuster) {
        // time_signal holds just one splice_time; both the raw 33-bit PTS and its adjusted value
        // go into the command.
        long pts = parseSpliceTime(sectionData, ptsAdjustment);
        return construct(TimeSignalCommand.class, pts, timestampAdjuster.adjustTsTimestamp(pts));
    }


    /**
     * A splice_time(): when time_specified_flag is set, a 33-bit PTS plus the section's
     * pts_adjustment, wrapped to 33 bits; otherwise TIME_UNSET.
     */
    private static long parseSpliceTime(ByteReader sectionData, long ptsAdjustment) {
        long firstByte = sectionData.readUnsignedByte();
        if ((firstByte & 0x80) == 0) {
            return C.TIME_UNSET;
        }
        // The sum is computed before the mask is applied. Example: PTS 0x1FFFFFFFF plus adjustment
        // 2 wraps to 1.
        return (((firstByte & 0x01) << 32) | sectionData.readUnsignedInt()) + ptsAdjustment & 0x1FFFFFFFFL;
    }

    /**
     * The served ExoPlayer keeps the commands' field constructors private (its own decoder builds
     * them): they are reached by reflection, with the same arguments.
     */
    @SuppressWarnings("unchecked")
    private static <T> T construct(Class<T> type, Object... args) {
        // Takes the first declared constructor with as many parameters as there are arguments,
        // skipping synthetic ones and the Parcel constructor used by Parcelable.
        for (java.lang.reflect.Constructor<?> constructor : type.getDeclaredConstructors()) {
            Class<?>[] parameters = constructor.getParameterTypes();
            if (parameters.length == args.length && !constructor.isSynthetic()
                    && (parameters.length == 0 || parameters[0] != android.os.Parcel.class)) {
                try {
                    constructor.setAccessible(true);
                    // newInstance unboxes the boxed arguments to the parameter types; reflective
                    // failures, such as a throwing constructor, are rethrown as
                    // IllegalStateException.
                    return (T) constructor.newInstance(args);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        // Reached when no non-Parcel constructor takes exactly args.length parameters.
        throw new IllegalStateException("No constructor of " + type.getName());
    }
}
