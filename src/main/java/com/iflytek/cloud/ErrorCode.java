/*
 * Holds integer codes as public static final int constants, each named after its own value, with
 * ERROR_0 as the only zero and ERROR_MINUS_1 and ERROR_MINUS_2 as the only negatives. The class
 * has no methods or state. Being compile-time constants, the values are inlined into the code that
 * uses them, so changing one means recompiling that code. Blank lines group the declarations, but
 * neither the groups nor the order inside them follow numeric order, and two names share 24100.
 */
package com.iflytek.cloud;

/**
 * 错误码
 */
public class ErrorCode {
    
    /**
     * The name spells the value, a rule every constant here keeps: a code read from a log maps to
     * its constant by prefixing ERROR_, except the negatives, which use MINUS_.
     */
    public static final int ERROR_10123 = 10123;
    public static final int ERROR_10124 = 10124;
    public static final int ERROR_10125 = 10125;
    public static final int ERROR_10126 = 10126;
    public static final int ERROR_10127 = 10127;
    public static final int ERROR_10128 = 10128;
    public static final int ERROR_10129 = 10129;
    
    public static final int ERROR_10130 = 10130;
    public static final int ERROR_10131 = 10131;
    public static final int ERROR_10132 = 10132;
    public static final int ERROR_10133 = 10133;
    
    /**
     * After 10133 the next declared value is 10136, so not every number in a range has a constant,
     * and a lookup by value has to allow for that.
     */
    public static final int ERROR_10136 = 10136;
    public static final int ERROR_10137 = 10137;
    public static final int ERROR_10138 = 10138;
    
    /**
     * With 10141 to 10144 declared further down, 10139 is the only number from 10136 to 10144 with
     * no constant.
     */
    public static final int ERROR_10140 = 10140;
    
    public static final int ERROR_10200 = 10200;
    public static final int ERROR_10201 = 10201;
    public static final int ERROR_10202 = 10202;
    public static final int ERROR_10203 = 10203;
    public static final int ERROR_10204 = 10204;
    public static final int ERROR_10205 = 10205;
    public static final int ERROR_10206 = 10206;
    public static final int ERROR_10207 = 10207;
    public static final int ERROR_10208 = 10208;
    public static final int ERROR_10209 = 10209;
    public static final int ERROR_10210 = 10210;

    /**
     * The only constant equal to zero, placed between the 102xx and 103xx groups.
     */
    public static final int ERROR_0 = 0;
    
    /**
     * 10311 to 10325 continue 10300 to 10310, which are declared later, so 10300 to 10325 form one
     * unbroken run.
     */
    public static final int ERROR_10311 = 10311;
    public static final int ERROR_10312 = 10312;
    public static final int ERROR_10313 = 10313;
    public static final int ERROR_10314 = 10314;
    public static final int ERROR_10315 = 10315;
    public static final int ERROR_10316 = 10316;
    public static final int ERROR_10317 = 10317;
    public static final int ERROR_10318 = 10318;
    public static final int ERROR_10319 = 10319;
    public static final int ERROR_10320 = 10320;
    public static final int ERROR_10321 = 10321;
    public static final int ERROR_10322 = 10322;
    public static final int ERROR_10323 = 10323;
    public static final int ERROR_10324 = 10324;
    public static final int ERROR_10325 = 10325;

    public static final int ERROR_10400 = 10400;
    public static final int ERROR_10401 = 10401;
    public static final int ERROR_10402 = 10402;
    public static final int ERROR_10403 = 10403;
    public static final int ERROR_10404 = 10404;
    public static final int ERROR_10405 = 10405;
    public static final int ERROR_10406 = 10406;
    public static final int ERROR_10407 = 10407;
    public static final int ERROR_10408 = 10408;
    public static final int ERROR_10500 = 10500;
    public static final int ERROR_10501 = 10501;

    /**
     * Reopens the 102xx range after the 104xx and 105xx groups; 10211 follows 10210 from the block
     * above.
     */
    public static final int ERROR_10211 = 10211;
    public static final int ERROR_10212 = 10212;
    public static final int ERROR_10213 = 10213;
    public static final int ERROR_10214 = 10214;
    public static final int ERROR_10215 = 10215;
    public static final int ERROR_10216 = 10216;
    public static final int ERROR_10217 = 10217;
    public static final int ERROR_10218 = 10218;
    public static final int ERROR_10219 = 10219;
    public static final int ERROR_10220 = 10220;
    public static final int ERROR_10221 = 10221;
    public static final int ERROR_10222 = 10222;
    public static final int ERROR_10223 = 10223;
    public static final int ERROR_10224 = 10224;
    public static final int ERROR_10225 = 10225;
    public static final int ERROR_10300 = 10300;
    public static final int ERROR_10301 = 10301;
    public static final int ERROR_10302 = 10302;
    public static final int ERROR_10303 = 10303;
    public static final int ERROR_10304 = 10304;
    public static final int ERROR_10305 = 10305;
    public static final int ERROR_10306 = 10306;
    public static final int ERROR_10307 = 10307;
    public static final int ERROR_10308 = 10308;
    public static final int ERROR_10309 = 10309;
    public static final int ERROR_10310 = 10310;
    /**
     * The first of the two negative constants, declared inside the 103xx block; ERROR_MINUS_2 is
     * the other.
     */
    public static final int ERROR_MINUS_1 = -1;

    /**
     * With 10800 declared after the 107xx block, these cover 10800 to 10803.
     */
    public static final int ERROR_10801 = 10801;
    public static final int ERROR_10802 = 10802;
    public static final int ERROR_10803 = 10803;

    public static final int ERROR_10900 = 10900;
    public static final int ERROR_10901 = 10901;
    public static final int ERROR_10902 = 10902;
    public static final int ERROR_10903 = 10903;
    public static final int ERROR_10904 = 10904;
    public static final int ERROR_10905 = 10905;


    /**
     * 11000 to 11006 run unbroken, while 11099 stands apart from them.
     */
    public static final int ERROR_11000 = 11000;
    public static final int ERROR_11001 = 11001;
    public static final int ERROR_11002 = 11002;
    public static final int ERROR_11003 = 11003;
    public static final int ERROR_11004 = 11004;
    public static final int ERROR_11005 = 11005;
    public static final int ERROR_11006 = 11006;
    public static final int ERROR_11099 = 11099;

    public static final int ERROR_11100 = 11100;
    public static final int ERROR_11101 = 11101;
    public static final int ERROR_11102 = 11102;
    public static final int ERROR_11103 = 11103;
    public static final int ERROR_11104 = 11104;
    public static final int ERROR_11105 = 11105;
    public static final int ERROR_11106 = 11106;
    public static final int ERROR_11107 = 11107;
    public static final int ERROR_11108 = 11108;
    

    /**
     * Continues 10500 and 10501 from the earlier block, so 10500 to 10511 have no gaps.
     */
    public static final int ERROR_10502 = 10502;
    public static final int ERROR_10503 = 10503;
    public static final int ERROR_10504 = 10504;
    public static final int ERROR_10505 = 10505;
    public static final int ERROR_10506 = 10506;
    public static final int ERROR_10507 = 10507;
    public static final int ERROR_10508 = 10508;
    public static final int ERROR_10509 = 10509;
    public static final int ERROR_10510 = 10510;
    public static final int ERROR_10511 = 10511;

    public static final int ERROR_10600 = 10600;
    public static final int ERROR_10601 = 10601;
    public static final int ERROR_10602 = 10602;
    public static final int ERROR_10603 = 10603;

    public static final int ERROR_10700 = 10700;
    public static final int ERROR_10701 = 10701;
    public static final int ERROR_10702 = 10702;
    public static final int ERROR_10703 = 10703;
    public static final int ERROR_10704 = 10704;
    public static final int ERROR_10705 = 10705;
    public static final int ERROR_10706 = 10706;
    public static final int ERROR_10707 = 10707;
    public static final int ERROR_10708 = 10708;
    public static final int ERROR_10709 = 10709;
    public static final int ERROR_10710 = 10710;
    
    /**
     * Declared after the 107xx block, yet it opens the 10801 to 10803 run above.
     */
    public static final int ERROR_10800 = 10800;
    
    /**
     * The smallest value in the class.
     */
    public static final int ERROR_MINUS_2 = -2;
    public static final int ERROR_11404 = 11404;
    public static final int ERROR_11405 = 11405;
    public static final int ERROR_11406 = 11406;
    public static final int ERROR_11407 = 11407;
    public static final int ERROR_11408 = 11408;
    
    public static final int ERROR_11501 = 11501;
    public static final int ERROR_11502 = 11502;
    public static final int ERROR_11503 = 11503;

    public static final int ERROR_11600 = 11600;
    public static final int ERROR_11601 = 11601;
    public static final int ERROR_11602 = 11602;
    public static final int ERROR_11603 = 11603;
    public static final int ERROR_11604 = 11604;
    public static final int ERROR_11605 = 11605;
    public static final int ERROR_11606 = 11606;
    public static final int ERROR_11607 = 11607;
    public static final int ERROR_11608 = 11608;
    public static final int ERROR_11610 = 11610;
    /**
     * 11610 follows 11608 with no 11609. 10031, sitting inside the 116xx block, is the lowest
     * positive value here.
     */
    public static final int ERROR_10031 = 10031;
    
    public static final int ERROR_11700 = 11700;
    public static final int ERROR_11701 = 11701;
    public static final int ERROR_11702 = 11702;
    public static final int ERROR_11703 = 11703;
    public static final int ERROR_11704 = 11704;
    public static final int ERROR_11705 = 11705;
    public static final int ERROR_11706 = 11706;
    
    /**
     * 11109 and 11110 extend the 111xx run that stops at 11108 above.
     */
    public static final int ERROR_11109 = 11109;
    public static final int ERROR_11110 = 11110;

    public static final int ERROR_11200 = 11200;
    public static final int ERROR_11201 = 11201;
    public static final int ERROR_11202 = 11202;
    public static final int ERROR_11203 = 11203;
    public static final int ERROR_11204 = 11204;
    public static final int ERROR_11205 = 11205;
    public static final int ERROR_11206 = 11206;
    public static final int ERROR_11207 = 11207;
    public static final int ERROR_11208 = 11208;
    public static final int ERROR_11209 = 11209;
    public static final int ERROR_11210 = 11210;
    public static final int ERROR_11211 = 11211;
    public static final int ERROR_11212 = 11212;
    /**
     * 11250 stands apart from the unbroken 11200 to 11212.
     */
    public static final int ERROR_11250 = 11250;
    
    public static final int ERROR_11300 = 11300;
    public static final int ERROR_11301 = 11301;
    public static final int ERROR_11302 = 11302;
    public static final int ERROR_11303 = 11303;
    public static final int ERROR_11304 = 11304;
    public static final int ERROR_11305 = 11305;
    public static final int ERROR_11306 = 11306;
    /**
     * These and 11404 to 11408 above together cover 11401 to 11408.
     */
    public static final int ERROR_11401 = 11401;
    public static final int ERROR_11402 = 11402;
    public static final int ERROR_11403 = 11403;
    
    public static final int ERROR_10100 = 10100;

    /**
     * 15008 to 15029 are declared before 15000 to 15007, which come further down.
     */
    public static final int ERROR_15008 = 15008;
    public static final int ERROR_15009 = 15009;
    public static final int ERROR_15010 = 15010;
    public static final int ERROR_15011 = 15011;
    public static final int ERROR_15012 = 15012;
    public static final int ERROR_15013 = 15013;
    public static final int ERROR_15014 = 15014;
    public static final int ERROR_15015 = 15015;
    public static final int ERROR_15016 = 15016;
    public static final int ERROR_15017 = 15017;
    public static final int ERROR_15018 = 15018;
    public static final int ERROR_15019 = 15019;
    public static final int ERROR_15020 = 15020;
    public static final int ERROR_15021 = 15021;
    public static final int ERROR_15022 = 15022;
    public static final int ERROR_15023 = 15023;
    public static final int ERROR_15024 = 15024;
    public static final int ERROR_15025 = 15025;
    public static final int ERROR_15026 = 15026;
    public static final int ERROR_15027 = 15027;

    public static final int ERROR_15028 = 15028;
    public static final int ERROR_15029 = 15029;

    /**
     * Together with 16004 to 16006 declared later, these form the run 16000 to 16006.
     */
    public static final int ERROR_16000 = 16000;
    public static final int ERROR_16001 = 16001;
    public static final int ERROR_16002 = 16002;
    public static final int ERROR_16003 = 16003;
    
    public static final int ERROR_11707 = 11707;
    public static final int ERROR_11708 = 11708;
    /**
     * 11712 is declared before 11709 to 11711, so source order is not value order even inside one
     * group.
     */
    public static final int ERROR_11712 = 11712;
    public static final int ERROR_11709 = 11709;
    public static final int ERROR_11710 = 11710;
    public static final int ERROR_11711 = 11711;

    public static final int ERROR_10143 = 10143;

    public static final int ERROR_10141 = 10141;

    public static final int ERROR_10142 = 10142;
    
    public static final int ERROR_10144 = 10144;

    /**
     * 12000, 13000, 17000 and 18000 each stand alone, with no neighbours in their thousands.
     */
    public static final int ERROR_12000 = 12000;
    
    public static final int ERROR_13000 = 13000;

    public static final int ERROR_14000 = 14000;
    public static final int ERROR_14001 = 14001;
    public static final int ERROR_14002 = 14002;
    public static final int ERROR_14003 = 14003;
    public static final int ERROR_14004 = 14004;
    public static final int ERROR_14005 = 14005;
    public static final int ERROR_14006 = 14006;

    public static final int ERROR_15000 = 15000;
    public static final int ERROR_15001 = 15001;
    public static final int ERROR_15002 = 15002;
    public static final int ERROR_15003 = 15003;
    public static final int ERROR_15004 = 15004;
    /**
     * 15005 has no constant, so the 150xx constants run 15000 to 15004 and 15006 to 15029.
     */
    public static final int ERROR_15006 = 15006;
    public static final int ERROR_15007 = 15007;

    public static final int ERROR_10101 = 10101;
    /**
     * 21001 follows 10101 in the same group with no blank line between them, mixing two ranges.
     */
    public static final int ERROR_21001 = 21001;
    public static final int ERROR_21002 = 21002;
    public static final int ERROR_21003 = 21003;
    public static final int ERROR_21004 = 21004;
    public static final int ERROR_21005 = 21005;
    
    public static final int ERROR_22001 = 22001;
    public static final int ERROR_22002 = 22002;
    public static final int ERROR_22003 = 22003;
    public static final int ERROR_22004 = 22004;
    
    
    public static final int ERROR_23000 = 23000;
    public static final int ERROR_23001 = 23001;
    public static final int ERROR_23002 = 23002;
    public static final int ERROR_23003 = 23003;
    public static final int ERROR_23004 = 23004;
    public static final int ERROR_23005 = 23005;
    public static final int ERROR_23006 = 23006;
    public static final int ERROR_23007 = 23007;
    public static final int ERROR_23008 = 23008;
    public static final int ERROR_23009 = 23009;
    public static final int ERROR_23010 = 23010;
    public static final int ERROR_23011 = 23011;

    public static final int ERROR_23100 = 23100;
    public static final int ERROR_23101 = 23101;
    public static final int ERROR_23102 = 23102;
    public static final int ERROR_23103 = 23103;
    public static final int ERROR_23104 = 23104;

    public static final int ERROR_16004 = 16004;
    public static final int ERROR_16005 = 16005;
    public static final int ERROR_16006 = 16006;

    public static final int ERROR_17000 = 17000;
    
    public static final int ERROR_18000 = 18000;

    public static final int ERROR_20001 = 20001;
    public static final int ERROR_20002 = 20002;
    public static final int ERROR_20003 = 20003;
    public static final int ERROR_20004 = 20004;
    public static final int ERROR_20005 = 20005;
    public static final int ERROR_20006 = 20006;
    public static final int ERROR_20007 = 20007;
    public static final int ERROR_20008 = 20008;
    public static final int ERROR_20009 = 20009;
    public static final int ERROR_20010 = 20010;
    public static final int ERROR_20011 = 20011;
    public static final int ERROR_20012 = 20012;
    public static final int ERROR_20013 = 20013;
    public static final int ERROR_20014 = 20014;
    public static final int ERROR_20015 = 20015;
    public static final int ERROR_20016 = 20016;
    public static final int ERROR_20017 = 20017;
    public static final int ERROR_20018 = 20018;
    /**
     * 20019 is skipped between 20018 and 20020, and 20999 stands apart from the 200xx run.
     */
    public static final int ERROR_20020 = 20020;
    public static final int ERROR_20021 = 20021;
    public static final int ERROR_20999 = 20999;

    public static final int ERROR_10102 = 10102;
    
    public static final int ERROR_23131 = 23131;
    public static final int ERROR_23132 = 23132;
    public static final int ERROR_23133 = 23133;
    public static final int ERROR_23134 = 23134;
    public static final int ERROR_23135 = 23135;
    /**
     * 23300 closes a group that otherwise holds 23131 to 23135.
     */
    public static final int ERROR_23300 = 23300;
    
    public static final int ERROR_24000 = 24000; 
    public static final int ERROR_24001 = 24001;
    public static final int ERROR_24002 = 24002;
    public static final int ERROR_24003 = 24003;
    public static final int ERROR_24004 = 24004;
    public static final int ERROR_24005 = 24005;
    public static final int ERROR_24006 = 24006;
    public static final int ERROR_24007 = 24007;
    public static final int ERROR_24008 = 24008;
    public static final int ERROR_24009 = 24009;
    /**
     * ERROR_24100_2 has the same value, so a switch cannot carry case labels for both names, and a
     * map keyed by value keeps only one of them.
     */
    public static final int ERROR_24100 = 24100;
    // 与 ERROR_24100 取值相同
    public static final int ERROR_24100_2 = 24100;
    public static final int ERROR_24101 = 24101;
    public static final int ERROR_24102 = 24102;
    public static final int ERROR_24103 = 24103;
    public static final int ERROR_24104 = 24104;
    public static final int ERROR_24105 = 24105;
    public static final int ERROR_24106 = 24106;
    public static final int ERROR_24107 = 24107;
    public static final int ERROR_24108 = 24108;
  
    /**
     * 23105 to 23130 fill the space between 23104 and 23131, so 23100 to 23135 all have constants.
     */
    public static final int ERROR_23105 = 23105;
    public static final int ERROR_23106 = 23106;
    public static final int ERROR_23107 = 23107;
    public static final int ERROR_23108 = 23108;
    public static final int ERROR_23109 = 23109;
    public static final int ERROR_23110 = 23110;
    public static final int ERROR_23111 = 23111;
    public static final int ERROR_23112 = 23112;
    public static final int ERROR_23113 = 23113;
    public static final int ERROR_23114 = 23114;
    public static final int ERROR_23115 = 23115;
    public static final int ERROR_23116 = 23116;
    public static final int ERROR_23117 = 23117;
    public static final int ERROR_23118 = 23118;
    public static final int ERROR_23119 = 23119;
    public static final int ERROR_23120 = 23120;
    public static final int ERROR_23121 = 23121;
    public static final int ERROR_23122 = 23122;
    public static final int ERROR_23123 = 23123;
    public static final int ERROR_23124 = 23124;
    public static final int ERROR_23125 = 23125;
    public static final int ERROR_23126 = 23126;
    public static final int ERROR_23127 = 23127;
    public static final int ERROR_23128 = 23128;
    public static final int ERROR_23129 = 23129;
    public static final int ERROR_23130 = 23130;

    public static final int ERROR_10103 = 10103;
    
    /**
     * 25118 to 25121 continue 25101 to 25117, which are declared further down.
     */
    public static final int ERROR_25118 = 25118;
    public static final int ERROR_25119 = 25119;  
    public static final int ERROR_25120 = 25120; 
    public static final int ERROR_25121 = 25121; 
    
    public static final int ERROR_26000 = 26000;
    public static final int ERROR_26001 = 26001;    
    public static final int ERROR_26002 = 26002; 
    public static final int ERROR_26003 = 26003; 
    public static final int ERROR_26004 = 26004; 
    public static final int ERROR_26005 = 26005; 
    public static final int ERROR_26006 = 26006; 
    public static final int ERROR_26007 = 26007; 
    public static final int ERROR_26008 = 26008; 
    public static final int ERROR_26009 = 26009; 
    public static final int ERROR_26010 = 26010; 
    public static final int ERROR_26011 = 26011; 
    public static final int ERROR_26012 = 26012; 
    public static final int ERROR_26013 = 26013; 
    public static final int ERROR_26014 = 26014; 
    public static final int ERROR_26015 = 26015; 
    public static final int ERROR_26016 = 26016; 
    public static final int ERROR_26017 = 26017; 
    public static final int ERROR_26018 = 26018; 
    public static final int ERROR_26019 = 26019; 
    /**
     * 26999 stands apart from the unbroken 26000 to 26019.
     */
    public static final int ERROR_26999 = 26999; 

    
    /**
     * 24109 to 24114 continue 24100 to 24108 above, so 24100 to 24114 form one run.
     */
    public static final int ERROR_24109 = 24109;    
    public static final int ERROR_24110 = 24110; 
    public static final int ERROR_24111 = 24111; 
    public static final int ERROR_24112 = 24112; 
    public static final int ERROR_24113 = 24113; 
    public static final int ERROR_24114 = 24114; 
    
    /**
     * After 25002 the next declared value is 25101, with nothing declared between them.
     */
    public static final int ERROR_25000 = 25000; 
    public static final int ERROR_25001 = 25001; 
    public static final int ERROR_25002 = 25002; 
    public static final int ERROR_25101 = 25101; 
    public static final int ERROR_25102 = 25102; 
    public static final int ERROR_25103 = 25103; 
    public static final int ERROR_25104 = 25104; 
    public static final int ERROR_25105 = 25105; 
    public static final int ERROR_25106 = 25106; 
    public static final int ERROR_25107 = 25107; 
    public static final int ERROR_25108 = 25108; 
    public static final int ERROR_25109 = 25109; 
    public static final int ERROR_25110 = 25110; 
    public static final int ERROR_25111 = 25111; 
    public static final int ERROR_25112 = 25112; 
    public static final int ERROR_25113 = 25113; 
    public static final int ERROR_25114 = 25114; 
    public static final int ERROR_25115 = 25115; 
    public static final int ERROR_25116 = 25116; 
    public static final int ERROR_25117 = 25117;
    /**
     * 10104 to 10122 join 10103 above to 10123 at the top, so 10100 to 10133 form one unbroken
     * run.
     */
    public static final int ERROR_10104 = 10104;
    public static final int ERROR_10105 = 10105;
    public static final int ERROR_10106 = 10106;
    public static final int ERROR_10107 = 10107;
    public static final int ERROR_10108 = 10108;
    public static final int ERROR_10109 = 10109;
    public static final int ERROR_10110 = 10110;
    public static final int ERROR_10111 = 10111;
    public static final int ERROR_10112 = 10112;
    public static final int ERROR_10113 = 10113;
    public static final int ERROR_10114 = 10114;
    public static final int ERROR_10115 = 10115;
    public static final int ERROR_10116 = 10116;
    public static final int ERROR_10117 = 10117;
    public static final int ERROR_10118 = 10118;
    public static final int ERROR_10119 = 10119;
    public static final int ERROR_10120 = 10120;
    public static final int ERROR_10121 = 10121;
    public static final int ERROR_10122 = 10122;
}
