package chipsea.bis.v23x242;

/**
 * Stand-in for the scale maker's body-composition formula library (bio-impedance), which no registry
 * serves. It does NOT reproduce that library: it fills the same response fields from its inputs with
 * plain textbook estimates, and ignores the impedance, the athlete flag and the activity level.
 *
 * <ul>
 *   <li>BMI = kg / m&#178;.</li>
 *   <li>Body fat % from BMI, age and sex (Deurenberg, Weststrate and Seidell 1991):
 *       1.20 BMI + 0.23 age - 10.8 male - 5.4, kept within 3..60.</li>
 *   <li>The lean (fat-free) mass is split in fixed shares: water 73 %, skeletal muscle 50 %,
 *       protein 19.5 %, bone mineral 4.2 %.</li>
 *   <li>BMR (kcal/day) by Mifflin-St Jeor: 10 kg + 6.25 cm - 5 age + 5 (male) or - 161 (female).</li>
 *   <li>Subcutaneous fat is taken as 90 % of body fat; the visceral fat rating as BMI - 13 within
 *       1..30; metabolic age as age + (body fat % - 15 (male) or 25 (female)) / 2.</li>
 * </ul>
 *
 * With no height (0) nothing can be estimated and every value is 0.
 */
public final class CSBiasAPI {
  private CSBiasAPI() {
  }

  /** Values of one estimate, as the decoder reads them. */
  public static final class Data {
    /** Body water, % of weight. */
    public double bwp;
    /** Basal metabolic rate, kcal per day. */
    public double bmr;
    /** Visceral fat rating, 1..30. */
    public double vfr;
    /** Skeletal muscle mass, kg. */
    public double smm;
    /** Skeletal muscle, % of weight. */
    public double slm;
    /** Bone mineral content, kg. */
    public double bmc;
    /** Metabolic age, years. */
    public double ma;
    /** Protein mass, kg. */
    public double pm;
    /** Subcutaneous fat, % of weight. */
    public double sbc;
  }

  /** Answer of cs_bis_v23x242. */
  public static final class Response {
    public Data data = new Data();
  }

  /**
   * @param sex 1 male, any other value female (the stand-in's own convention)
   * @param heightTenthsCm height in tenths of a cm
   * @param weightTenthsKg weight in tenths of a kg
   * @param impedanceTenths impedance in tenths of an ohm (not used by the estimates)
   * @param athleteFlag not used by the estimates
   * @param age years
   * @param activityLevel not used by the estimates
   */
  public static Response cs_bis_v23x242(int sex, int heightTenthsCm, int weightTenthsKg,
      int impedanceTenths, int athleteFlag, int age, int activityLevel) {
    Response response = new Response();
    double heightCm = heightTenthsCm / 10.0;
    double weight = weightTenthsKg / 10.0;
    if (heightCm <= 0.0 || weight <= 0.0) {
      return response;
    }
    boolean male = sex == 1;
    double meters = heightCm / 100.0;
    double bmi = weight / (meters * meters);

    double fatRate = 1.20 * bmi + 0.23 * age - 10.8 * (male ? 1 : 0) - 5.4;
    fatRate = Math.max(3.0, Math.min(60.0, fatRate));
    double lean = weight * (1.0 - fatRate / 100.0);

    Data data = response.data;
    data.bwp = 0.73 * lean / weight * 100.0;
    data.smm = 0.50 * lean;
    data.slm = data.smm / weight * 100.0;
    data.pm = 0.195 * lean;
    data.bmc = 0.042 * lean;
    data.bmr = 10.0 * weight + 6.25 * heightCm - 5.0 * age + (male ? 5.0 : -161.0);
    data.sbc = 0.9 * fatRate;
    data.vfr = Math.max(1.0, Math.min(30.0, Math.round(bmi - 13.0)));
    data.ma = Math.round(age + (fatRate - (male ? 15.0 : 25.0)) / 2.0);
    return response;
  }
}
