/*
 * Rebuilds a scale reading from two packets in a per-instance 23-byte buffer and turns it into a
 * result for the registered listener. Each parse method takes a first packet (0x9D or 0xA0) that
 * only fills buffer bytes 0–14. It then takes a second packet (0x9E or 0xB6) that fills bytes
 * 15–22 and starts decoding of the date, weight, bone weight, impedance and body type. The decoded
 * values go through CSBiasAPI and are rounded into a ScaleMeasurement or BodyFatResult. That
 * object is posted to a main-looper Handler, so listener callbacks run on the main thread. The
 * first packet must arrive before the second, because decoding reads bytes the first packet wrote.
 */
package app.scale.dispatch;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import chipsea.bis.v23x242.CSBiasAPI;

import app.scale.sdk.callback.listener.ScaleListener;
import app.scale.sdk.model.body.BodyFatResult;
import app.scale.sdk.model.body.ResultFactory;
import app.scale.sdk.model.body.ScaleConfig;
import app.scale.sdk.model.body.ScaleDataUtils;
import app.scale.sdk.model.body.ScaleMeasurement;
import app.scale.sdk.util.DateUtils;
import app.util.FormatUtils;
import lib.logging.L;

import java.util.Objects;

/**
 * DATA_BUFFER belongs to each instance, so two scales parsing at once keep their packets apart.
 */
public class ScaleBytesAnalyzer {
  /**
   * Bytes 0–14 come from the first packet and 15–22 from the second. Parsing never clears the
   * buffer, so a second packet with no fresh first packet decodes against older first-packet
   * bytes.
   */
  public final byte[] DATA_BUFFER = new byte[23];
  /**
   * Copied into each result. parseMeasurementAlt also passes it to adjustWeight and compares it
   * with two device names to choose the impedance conversion.
   */
  public String deviceType;
  public String userId;
  /**
   * Read by the posted runnables only when they run. When it is null at that moment, the result is
   * dropped.
   */
  public ScaleListener listener;
  public byte[] lastPacket;
  /**
   * Set by parseMeasurement to the decoded timestamp in milliseconds.
   */
  public long measureTime;
  public boolean enabled = true;
  /**
   * Bound to the main looper, so every posted callback runs on the main thread even when packets
   * are parsed on another thread.
   */
  public Handler handler = new Handler(Looper.getMainLooper());

  /**
   * Handles protocol types 0x9D and 0x9E and ignores any other type. A packet of the wrong length
   * is logged and dropped without touching the buffer.
   */
  public final void parseMeasurement(byte[] rawbytes, int protocolType) {
    switch (protocolType) {
      case 0x9D:
        FormatUtils.writeBytesToLog(rawbytes, FormatUtils.newBuilderWithString("ScaleBytesAnalysisFatory-脂肪测量结果(第1包)"),
            "ScaleBytesAnalysis");
        if (rawbytes.length != 19) {
          L.w("ScaleBytesAnalysis", "第1包长度不等于19 是错误的包");
          return;
        }
        // Of the 19 bytes, indices 3–17 are stored at buffer 0–14. Indices 0–2 and 18 are not
        // copied.
        System.arraycopy(rawbytes, 3, DATA_BUFFER, 0, 15);
        break;
      case 0x9E:
        FormatUtils.writeBytesToLog(rawbytes, FormatUtils.newBuilderWithString("ScaleBytesAnalysisFatory-脂肪测量结果(第2包)"),
            "ScaleBytesAnalysis");
        if (rawbytes.length != 12) {
          L.w("ScaleBytesAnalysis", "第2包长度不等于12 是错误的包");
          return;
        }
        // Indices 3–10 of the 12-byte packet land at buffer 15–22. The last byte is not copied.
        System.arraycopy(rawbytes, 3, DATA_BUFFER, 15, 8);
        L.w("ScaleBytesAnalysis", "----解析B16的体脂数据");
        ScaleDataUtils scaleDataUtils = ScaleDataUtils.INSTANCE;
        // The year is built from buffer bytes 8 and 7 with combineBytes. Each other date part is
        // one byte masked with 0xFF, so it reads as 0–255 and not as a negative Java byte.
        int year = scaleDataUtils.combineBytes(DATA_BUFFER[8], DATA_BUFFER[7]);
        int month = DATA_BUFFER[9] & 0xFF;
        int day = DATA_BUFFER[10] & 0xFF;
        int hour = DATA_BUFFER[11] & 0xFF;
        int minute = DATA_BUFFER[12] & 0xFF;
        int second = DATA_BUFFER[13] & 0xFF;
        // Builds year-month-day hour:minute:second text using the separators shown. The seconds go
        // through padZero.
        StringBuffer timestamp = new StringBuffer(year + "");
        FormatUtils.appendFormattedValue(timestamp, "-", month, "", scaleDataUtils);
        FormatUtils.appendFormattedValue(timestamp, "-", day, "", scaleDataUtils);
        FormatUtils.appendFormattedValue(timestamp, " ", hour, "", scaleDataUtils);
        FormatUtils.appendFormattedValue(timestamp, ":", minute, "", scaleDataUtils);
        timestamp.append(":").append(scaleDataUtils.padZero(second + ""));

        // Weight and bone weight arrive in tenths: a combined value of 655 gives 65.5.
        float weight = scaleDataUtils.combineBytes(DATA_BUFFER[16], DATA_BUFFER[15]) / 10.0F;
        float boneWeight = scaleDataUtils.combineBytes(DATA_BUFFER[18], DATA_BUFFER[17])
            / 10.0F;
        int impedance = scaleDataUtils.combineBytes(DATA_BUFFER[20], DATA_BUFFER[19]);
        int bodyType = DATA_BUFFER[21] & 0xFF;
        byte sUnit = DATA_BUFFER[22];

        ScaleConfig scaleConfig = ScaleConfig.getInstance();

        // Example: impedance 500 gives (50000 − 10000) / 103 = 388 with integer division. With
        // weight 65.5 and height 170, kt = (2620 + (388 − 170) × 60 + 10000) / 100 = 257.
        int measuredImpedance = (impedance * 100 - 10000) / 103; // 实测阻抗
        int height = scaleConfig.height;
        // 传入sdk的加密阻抗
        int kt = (int) ((40.0F * weight + (measuredImpedance - height) * 60 + 10000.0F) * 1.0 / 100.0);
        int athlete = scaleConfig.athlete;
        int age = scaleConfig.age;
        // Age is clamped to 18..80 only for the SDK call and the metabolic-age limit.
        // scaleMeasurement.age later takes the unclamped config value.
        if (age < 18) {
          age = 18;
        } else if (age > 80) {
          age = 80;
        }

        // These defaults remain if the SDK call throws. The catch only prints the stack trace, and
        // building the measurement continues.
        float bodyWaterRate = 0.0F;
        float visceralWaterRate = 0.0F;
        float bmr = 0.0F;
        float skeletalPerc = 0.0F;
        float boneMass = 0.0F;
        int metabolicAge = 0;
        float bodyMuscleMass = 0.0F;
        int subcutaneousFatRate = 0;
        float pm = 0.0F;

        try {
          // Height is sent multiplied by 10, weight in tenths, kt multiplied by 10, and athlete as
          // 1 − athlete, so an athlete value of 1 is sent as 0.
          scaleDataUtils.response = CSBiasAPI.cs_bis_v23x242(2, height * 10, (int) (10.0F * weight),
              kt * 10, 1 - athlete, age, scaleConfig.activityLevel);
          // A bone weight that is not positive leaves body composition unavailable. Rates and
          // masses become −1, and metabolic age and subcutaneous fat become 0.
          if (!(boneWeight > 0.0F) || age < 18) {
            pm = -1.0F;
            bmr = -1.0F;
            skeletalPerc = -1.0F;
            bodyWaterRate = -1.0F;
            boneMass = -1.0F;
            metabolicAge = 0;
            subcutaneousFatRate = 0;
            bodyMuscleMass = -1.0F;
            visceralWaterRate = -1.0F;
          } else {
            bodyWaterRate = (float) scaleDataUtils.response.data.bwp; // 水分
            bmr = (float) scaleDataUtils.response.data.bmr;
            visceralWaterRate = (float) scaleDataUtils.response.data.vfr;
            bodyMuscleMass = (float) scaleDataUtils.response.data.smm;
            skeletalPerc = (float) scaleDataUtils.response.data.slm;
            boneMass = (float) scaleDataUtils.response.data.bmc;
            metabolicAge = (int) scaleDataUtils.response.data.ma;
            // Keeps metabolic age within 10 years of the clamped age. With age 30, an SDK value of
            // 45 becomes 40 and 12 becomes 20, and any negative result is then raised to 0.
            if (Math.abs(metabolicAge - age) > 10) {
              metabolicAge =
                  metabolicAge > age ? age + 10
                      : age - 10;
            }
            metabolicAge = metabolicAge < 0 ? 0 : metabolicAge;
            pm = (float) scaleDataUtils.response.data.pm;
            subcutaneousFatRate =
                (int) scaleDataUtils.response.data.sbc;
            // calcProtein replaces the raw SDK protein value, using the decoded weight.
            pm = scaleDataUtils.calcProtein(pm, weight);
          }
        } catch (Exception ex) {
          ex.printStackTrace();
        }

        ScaleMeasurement scaleMeasurement = new ScaleMeasurement();

        scaleMeasurement.gender = scaleConfig.gender;
        scaleMeasurement.athlete = scaleConfig.athlete;
        scaleMeasurement.height = scaleConfig.height;
        scaleMeasurement.activityLevel = scaleConfig.activityLevel;
        scaleMeasurement.age = scaleConfig.age;
        scaleMeasurement.measured = false;
        scaleMeasurement.time = timestamp.toString();
        scaleMeasurement.impedance = impedance;

        // BMI uses the configured height, not the SDK response.
        float bmi = scaleDataUtils.calcBmi(weight, scaleMeasurement.height);
        L.w("ScaleAnalyzer", "---------BMI的值 weight =" + weight + "---height=" + scaleMeasurement.height + "----BMI=" + bmi);
        scaleMeasurement.weight = scaleDataUtils.round1(weight);
        scaleMeasurement.boneWeight = scaleDataUtils.round1(boneWeight);
        scaleMeasurement.bodyWaterRate = scaleDataUtils.round1(bodyWaterRate);
        scaleMeasurement.bmr = scaleDataUtils.round1(bmr);
        scaleMeasurement.visceralFat = scaleDataUtils.round1(visceralWaterRate);
        scaleMeasurement.skeletalMuscleRate = scaleDataUtils.round1(skeletalPerc);
        scaleMeasurement.skeletalMuscleMass = scaleDataUtils.round1(bodyMuscleMass);
        scaleMeasurement.boneMass = scaleDataUtils.round1(boneMass);
        scaleMeasurement.protein = scaleDataUtils.round1(pm);
        scaleMeasurement.bmi = scaleDataUtils.round1(bmi);
        scaleMeasurement.subcutaneousFat = scaleDataUtils.round1(subcutaneousFatRate);
        scaleMeasurement.bodyType = (int) scaleDataUtils.round1(bodyType);
        scaleMeasurement.metabolicAge = scaleDataUtils.round1(metabolicAge);

        // Codes 0, 1, 2 and 4 set a unit string. Any other code, such as 3, leaves the unit unset.
        if (sUnit == 0) {
          scaleMeasurement.unit = "kg";
        } else if (sUnit == 1) {
          scaleMeasurement.unit = "lb";
        } else if (sUnit == 2) {
          scaleMeasurement.unit = "st";
        } else if (sUnit == 4) {
          scaleMeasurement.unit = "斤";
        }
        scaleMeasurement.userId = userId;
        scaleMeasurement.deviceType = deviceType;
        // Parses back the timestamp text just built. If that text cannot be parsed, this line
        // fails before anything is posted.
        measureTime = DateUtils.parse(scaleMeasurement.time).getTime();
        // Hands the listener call to the main thread. MeasurementReceivedLogger reads the listener
        // only when it runs there.
        handler.post(new MeasurementReceivedLogger(this, scaleMeasurement));
        break;
    }
  }


  /**
   * Same two-packet handling for types 0xA0 and 0xB6, ignoring any other type. It builds a
   * BodyFatResult from fixed SDK inputs and does not use the stored user profile.
   */
  public final void parseMeasurementAlt(byte[] rawbytes, int protocolType) {
    switch (protocolType) {
      case 0xA0:
        FormatUtils.writeBytesToLog(rawbytes, FormatUtils.newBuilderWithString("ScaleBytesAnalysisFatory-脂肪测量结果(第1包)"),
            "ScaleBytesAnalysis");
        if (rawbytes.length != 19) {
          L.w("ScaleBytesAnalysis", "第1包长度不等于19 是错误的包");
          return;
        }
        System.arraycopy(rawbytes, 3, DATA_BUFFER, 0, 15);
        break;
      case 0xB6:
        FormatUtils.writeBytesToLog(rawbytes, FormatUtils.newBuilderWithString("ScaleBytesAnalysisFatory-脂肪测量结果(第2包)"),
            "ScaleBytesAnalysis");
        if (rawbytes.length != 12) {
          L.w("ScaleBytesAnalysis", "第2包长度不等于12 是错误的包");
          return;
        }


        System.arraycopy(rawbytes, 3, DATA_BUFFER, 15, 8);

        ScaleDataUtils scaleDataUtils = ScaleDataUtils.INSTANCE;
        BodyFatResult result;
        if (DATA_BUFFER.length < 18) {
          result = null;
        } else {
          FormatUtils.writeBytesToLog(DATA_BUFFER, FormatUtils.newBuilderWithString("----getMeasureResult解析的数据="),
              "ScaleAnalyzer");
          int year = scaleDataUtils.combineBytes(DATA_BUFFER[8], DATA_BUFFER[7]);
          int month = DATA_BUFFER[9] & 0xFF;
          int day = DATA_BUFFER[10] & 0xFF;
          int hour = DATA_BUFFER[11] & 0xFF;
          int minute = DATA_BUFFER[12] & 0xFF;
          int second = DATA_BUFFER[13] & 0xFF;

          float weight = scaleDataUtils.combineBytes(DATA_BUFFER[16], DATA_BUFFER[15])
              / (float) 10.0;
          // Adjusts the weight by device type before any other use, so the SDK call, BMI and
          // protein all see the adjusted value. Bone weight is not adjusted.
          weight = scaleDataUtils.adjustWeight(weight, deviceType);
          float boneWeight = scaleDataUtils.combineBytes(DATA_BUFFER[18], DATA_BUFFER[17])
              / (float) 10.0;
          int impedance = scaleDataUtils.combineBytes(DATA_BUFFER[20], DATA_BUFFER[19]);
          int bodyType = DATA_BUFFER[21] & 0xFF;

          StringBuffer timestamp = new StringBuffer(year + "");
          FormatUtils.appendFormattedValue(timestamp, "-", month, "", scaleDataUtils);
          FormatUtils.appendFormattedValue(timestamp, "-", day, "", scaleDataUtils);
          FormatUtils.appendFormattedValue(timestamp, " ", hour, "", scaleDataUtils);
          FormatUtils.appendFormattedValue(timestamp, ":", minute, "", scaleDataUtils);
          timestamp.append(":").append(scaleDataUtils.padZero(second + ""));
          float pm = 0.0f;

          // Only the two named device types convert the raw impedance; others send it unchanged.
          // The second name uses non-breaking spaces, so a name with ordinary spaces does not
          // match. Example: raw 500 and height 170 give (50000 + 10000) / 103 − 170 = 412. With
          // weight 65.5 that gives (2620 + 24720 + 10000) / 100 = 373.
          int sdkImpedance = impedance;
          if (TextUtils.equals(deviceType, "Body Fat-B16") || TextUtils.equals(deviceType,
              "Heart\u00a0Rate\u00a0Scale")) {
            L.w("ScaleAnalyzer", "收到的阻抗=" + impedance);
            int measuredImpedance = (impedance * 100 + 10000) / 103 - ScaleConfig.getInstance().height;
            L.w("ScaleAnalyzer", "实测阻抗=" + measuredImpedance);
            sdkImpedance = (int) ((40.0F * weight + measuredImpedance * 60 + 10000.0F) * 1.0 / 100.0);
            L.w("ScaleAnalyzer", "传入sdk的 加密阻抗=" + sdkImpedance);
          }

          ResultFactory factory = ResultFactory.getInstance();
          result = new BodyFatResult();
          // Throws NullPointerException if getInstance returned null. The factory is not otherwise
          // used here.
          Objects.requireNonNull(factory);
          result.timestamp = timestamp.toString();
          result.impedance = impedance;

          // Passes fixed values for height (0), age (18) and the last two arguments. This call is
          // not inside a try, so an exception from it reaches the caller and nothing is posted.
          scaleDataUtils.response =
              CSBiasAPI.cs_bis_v23x242(2, 0, (int) (weight * 10), sdkImpedance * 10,
                  1, 18, 0);

          float bodyWaterRate = 0;
          float bmr = 0;
          float visceralWaterRate = 0;
          float skeletalPerc = 0;
          float bodyMuscleMass = 0;
          float boneMass = 0;
          int metabolicAge = 0;
          int subcutaneousFatRate = 0;

          // SDK outputs are copied only for a positive bone weight. Otherwise these fields stay 0,
          // not −1 as in parseMeasurement.
          if (0 < boneWeight) {
            bodyWaterRate = (float) scaleDataUtils.response.data.bwp; // 水分
            skeletalPerc = (float) scaleDataUtils.response.data.slm;
            bmr = (float) scaleDataUtils.response.data.bmr;
            visceralWaterRate = (float) scaleDataUtils.response.data.vfr;
            bodyMuscleMass = (float) scaleDataUtils.response.data.smm;
            boneMass = (float) scaleDataUtils.response.data.bmc;
            metabolicAge = (int) scaleDataUtils.response.data.ma;

            // The limit uses the fixed age 18, so metabolic age ends within 8..28: an SDK value of
            // 35 becomes 28 and 5 becomes 8.
            if (Math.abs(metabolicAge - 18) > 10) {
              metabolicAge =
                  metabolicAge > 18 ? 28
                      : 8;
            }
            metabolicAge = metabolicAge < 0 ? 0 : metabolicAge;
            pm = (float) scaleDataUtils.response.data.pm;
            subcutaneousFatRate =
                (int) scaleDataUtils.response.data.sbc;
            pm = scaleDataUtils.calcProtein(pm, weight);
          }

          // BMI is computed with height 0.
          float bmi = scaleDataUtils.calcBmi(weight, 0);
          L.w("ScaleAnalyzer", "---------BMI的值 weight =" + weight + "---height=" + 0 + "----BMI=" + bmi);
          result.weight = scaleDataUtils.round1(boneWeight);
          result.adjustedWeight = scaleDataUtils.round1(weight);
          result.bodyWaterRate = scaleDataUtils.round1(bodyWaterRate);
          result.bmr = scaleDataUtils.round1(bmr);
          result.visceralFat = scaleDataUtils.round1(visceralWaterRate);
          result.skeletalMuscleRate = scaleDataUtils.round1(skeletalPerc);
          result.skeletalMuscleMass = scaleDataUtils.round1(bodyMuscleMass);
          result.boneMass = scaleDataUtils.round1(boneMass);
          result.metabolicAge = scaleDataUtils.round1(metabolicAge);
          result.subcutaneousFat = scaleDataUtils.round1(subcutaneousFatRate);
          result.protein = scaleDataUtils.round1(pm);
          result.bmi = scaleDataUtils.round1(bmi);
          // The units are fixed strings here, and byte 22 of the buffer is not read.
          result.unitPercent = "%";
          result.unit = "kg";
          result.bodyType = scaleDataUtils.round1(bodyType);
          result.valid = true;
        }

        // userId and deviceType are copied after the decoding branch.
        result.userId = userId;
        result.deviceType = deviceType;

        // The result is copied into a final local so the anonymous runnable can capture it. The
        // runnable reads the listener field only when it runs on the main thread.
        BodyFatResult captured = result;
        handler.post(new Runnable() {
          @Override public void run() {
            ScaleListener current = listener;
            if (current != null) {
              current.onBodyFatResult(captured);
            }
          }
        });
        break;
    }
  }
}
