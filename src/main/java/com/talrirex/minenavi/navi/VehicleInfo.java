/*
 * Holds the vehicle attributes that shape route planning and navigation results, as public mutable
 * fields that callers read and write directly. The nested classes only hold int constants that
 * callers assign to the matching fields: purpose, plateColor, energyType, emissionStandard,
 * truckLoadType, truckType and truckFunction. A vehicle is built through the no-arg constructor,
 * the car constructor or the truck constructor. Any field a constructor does not set keeps its
 * declared default: 0 for numbers, null for plateNumber, false for isTemporaryPlate, and true for
 * hasPassport.
 */
package com.talrirex.minenavi.navi;

/**
 * 车辆信息， 影响到路线计算及导航结果
 */
public class VehicleInfo {

    /**
     * 车高
     * 单位是：米
     */
    public float height = 0;

    /**
     * 车宽
     * 单位是：米
     */
    public float width = 0;

    /**
     * 载重
     * 单位是：吨
     */
    public int payload = 0;

    /**
     * 轴载
     * 单位是：吨
     */
    public int axelWeight = 0;

    /**
     * 轴数
     */
    public int axelCount = 0;

    /**
     * 目的,传入车或者卡车对应目的的常量
     */
    public int purpose;

    /**
     * 对应车牌,牌照号码
     */
    public String plateNumber;

    /**
     * 车牌颜色,传入对应常量
     */
    public int plateColor;

    /**
     * 能源类型,传入对应常量
     */
    public int energyType;

    /**
     * 是否可以上高速
     */
    public boolean hasPassport = true;

    /**
     * 排放标准,传入对应常量
     */
    public int emissionStandard;

    /**
     * 是否是临时牌照
     */
    public boolean isTemporaryPlate;

    /**
     * 汽车专用，载客数量
     */
    public int seatNum;

    /**
     * 卡车专用，载货量类型,传入对应常量
     */
    public int truckLoadType;

    /**
     * 卡车专用，卡车类型,传入对应常量
     */
    public int truckType;

    /**
     * 卡车专用，卡车功能,传入对应常量
     */
    public int truckFunction;

    /**
     * Leaves every field at its default, so callers are expected to fill in the public fields
     * afterwards.
     */
    public VehicleInfo() {
    }

    /**
     * Takes every field; note that axelWeight comes before axelCount here, which is the reverse of
     * the public truck constructor's order.
     */
    private VehicleInfo(float height, float width, int payload, int axelWeight, int axelCount,int purpose,boolean hasPassport, int seatNum,
                        int truckLoadType, int truckType, int truckFunction, int energyType, int emissionStandard, String plateNumber,
                        int plateColor,  boolean isTemporaryPlate) {
        this.height = height;
        this.width = width;
        this.payload = payload;
        this.axelWeight = axelWeight;
        this.axelCount = axelCount;
        this.purpose = purpose;
        this.hasPassport = hasPassport;
        this.seatNum = seatNum;
        this.truckLoadType = truckLoadType;
        this.truckType = truckType;
        this.truckFunction = truckFunction;
        this.energyType = energyType;
        this.emissionStandard = emissionStandard;
        this.plateNumber = plateNumber;
        this.plateColor = plateColor;
        this.isTemporaryPlate = isTemporaryPlate;
    }

    /**
     * 车辆的类型
     * 车或卡车
     */
    public class PurposeType {
        /**
         * car is 0, the same as the int default, so a VehicleInfo whose purpose is never assigned
         * reads as a car.
         */
        public static final int car = 0;
        public static final int truck = 1;
    }

    /**
     * 车牌颜色
     * 对应车牌颜色
     */
    public class PlateColor {
        /**
         * Apart from none (0), each colour is a distinct power of two: blue 1, yellow 2, black 4,
         * white 8, green 16.
         */
        public static final int none=0;
        public static final int blue = 1;
        public static final int yellow = 1 << 1;
        public static final int black = 1 << 2;
        public static final int white = 1 << 3;
        public static final int green = 1 << 4;
    }

    /**
     * 能源类型
     * 如燃油、电、混合
     */
    public class EnergyType {
        /**
         * Apart from none (0), each value is a distinct power of two: fuel 1, fuelAndElectric 2,
         * electric 4.
         */
        public static final int none=0;
        public static final int fuel = 1;
        public static final int fuelAndElectric = 1 << 1;
        public static final int electric = 1 << 2;
    }

    /**
     * 排放标准
     */
    public class EmissionStandard {
        /**
         * Apart from none (0), national_1 through national_5 are the successive powers of two 1,
         * 2, 4, 8 and 16.
         */
        public static final int none=0;
        public static final int national_1 = 1;
        public static final int national_2 = 1 << 1;
        public static final int national_3 = 1 << 2;
        public static final int national_4 = 1 << 3;
        public static final int national_5 = 1 << 4;
    }

    /**
     * 载货量类别
     */
    public class TruckLoadType {
        /**
         * Apart from none (0), mini, light, medium and heavy are 1, 2, 4 and 8.
         */
        public static final int none=0;
        public static final int mini = 1;//小型
        public static final int light = 1 << 1;//轻型
        public static final int medium = 1 << 2;//中型
        public static final int heavy = 1 << 3;//重型
    }

    /**
     * 卡车类别
     */
    public class TruckType {
        /**
         * These bit values start at 1<<4 rather than 1, so trailerTowing is 16 and other is 512;
         * none stays 0.
         */
        public static final int none=0;
        public static final int trailerTowing= 1<<4;//牵引车（拖车）
        public static final int semiTrailerTowing= 1<<5;//半挂车牵引车
        public static final int semiTrailer= 1<<6;//半挂车
        public static final int trailer= 1<<7;//全挂车
        public static final int specialTruck= 1<<8;//专项作业车
        public static final int other= 1<<9;//其他
    }

    /**
     * 卡车用途
     */
    public class TruckFunction {
        /**
         * These are consecutive numbers 0 to 9, not bits, so two of them cannot be combined with
         * OR: delivery|transport gives 3, which is facility.
         */
        public static final int none=0;
        public static final int delivery= 1;//配送
        public static final int transport= 2;//运输
        public static final int facility= 3;//设施
        public static final int farm= 4;//农田
        public static final int withAnExplosiveLoad= 5;//爆炸品
        public static final int withAWaterPollutingLoad= 6;//有毒品
        public static final int withOtherDangerousLoads= 7;//其他危险品
        public static final int mail= 8;//邮
        public static final int tanker= 9;//罐车
    }

    @Override
    public String toString() {
        // Prints all sixteen fields and wraps plateNumber in single quotes; a null plate prints as
        // 'null'.
        return "VehicleInfo{" +
                "height=" + height +
                ", width=" + width +
                ", payload=" + payload +
                ", axelWeight=" + axelWeight +
                ", axelCount=" + axelCount +
                ", purpose=" + purpose +
                ", hasPassport=" + hasPassport +
                ", seatNum=" + seatNum +
                ", truckLoadType=" + truckLoadType +
                ", truckType=" + truckType +
                ", truckFunction=" + truckFunction +
                ", energyType=" + energyType +
                ", emissionStandard=" + emissionStandard +
                ", plateNumber='" + plateNumber + '\'' +
                ", plateColor=" + plateColor +
                ", isTemporaryPlate=" + isTemporaryPlate +
                '}';
    }

    /**
     * 车的构造函数
     * @param purpose 车的用途，传入常量
     * @param plateNumber 牌照号
     * @param plateColor 车牌颜色，传入常量
     * @param energyType 能源类型，传入常量
     * @param hasPassport 是否持有国际车牌
     * @param isTemporaryPlate 是否临时车牌
     * @param seatNum 载客数量
     */
    public VehicleInfo(int purpose, String plateNumber, int plateColor, int energyType, boolean hasPassport, boolean isTemporaryPlate,
                       int seatNum){
        // Only these seven fields are set; size, weight, axle, emission and truck fields stay 0,
        // which equals each constant class's none.
        this.purpose = purpose;
        this.plateNumber = plateNumber;
        this.plateColor = plateColor;
        this.energyType = energyType;
        this.hasPassport = hasPassport;
        this.isTemporaryPlate = isTemporaryPlate;
        this.seatNum = seatNum;
    }

    /**
     * 卡车的构造函数
     * @param purpose 车的用途，传入常量
     * @param plateNumber 牌照号
     * @param plateColor 车牌颜色，传入常量
     * @param energyType 能源类型，传入常量
     * @param hasPassport 是否持有国际车牌
     * @param isTemporaryPlate 是否临时车牌
     * @param height 车高，单位m
     * @param width 车宽，单位m
     * @param payload 载重，单位t
     * @param axelCount 轴数
     * @param axelWeight 轴载，单位t
     * @param emissionStandard 排放标准，传入常量
     * @param truckType 卡车类别，传入常量
     * @param truckLoadType 载货量类别，传入常量
     * @param truckFunction 卡车用途，传入常量
     */
    public VehicleInfo(int purpose, String plateNumber, int plateColor, int energyType, boolean hasPassport, boolean isTemporaryPlate
    , float height, float width, int payload, int axelCount, int axelWeight, int emissionStandard
    , int truckType, int truckLoadType, int truckFunction){
        // Sets every field except seatNum, which stays 0; axelCount is taken before axelWeight, so
        // callers must keep that order.
        this.purpose = purpose;
        this.plateNumber = plateNumber;
        this.plateColor = plateColor;
        this.energyType = energyType;
        this.hasPassport = hasPassport;
        this.isTemporaryPlate = isTemporaryPlate;
        this.height = height;
        this.width = width;
        this.payload = payload;
        this.axelCount = axelCount;
        this.axelWeight = axelWeight;
        this.emissionStandard = emissionStandard;
        this.truckType = truckType;
        this.truckLoadType = truckLoadType;
        this.truckFunction = truckFunction;
    }
}
