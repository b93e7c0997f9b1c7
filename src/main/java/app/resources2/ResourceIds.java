/*
 * Supplies other code with two families of fixed lookup data: int index constants named index_*
 * and int arrays named attr_*. There are no methods, only a private constructor. Every index
 * constant is a literal from 0 to 73, and many share a value. Each non-empty array holds positive
 * ints in ascending order, while attr_d and attr_z are empty. Nothing here pairs an index with an
 * array, so the code reading these fields decides which index goes with which array, and an index
 * is only usable against an array with more entries than its value.
 */
package app.resources2;

/**
 * Declared final so it cannot be subclassed; together with the private constructor, every use goes
 * through a static reference such as ResourceIds.index_A0 or ResourceIds.attr_a.
 */
public final class ResourceIds {
	/**
	 * Private and empty, so no instance can be created outside the class and none is created
	 * inside it; every field is static, so an instance would carry no data anyway.
	 */
	private ResourceIds() {}
	
	/**
	 * Each index_ field is static final and set from an int literal, which makes it a compile-time
	 * constant: the compiler copies the value into every class that reads it, so a class compiled
	 * against an old value keeps that value until it is recompiled too.
	 */
	public static final int index_A0 = 9;
	/**
	 * index_A1 through index_Z1 rise by one per letter from 9 to 34, so index_A1 repeats
	 * index_A0's 9. Because values repeat across names, a value alone does not identify its field,
	 * and two fields with the same value cannot both label cases in one switch statement.
	 */
	public static final int index_A1 = 9;
	/**
	 * index_A2 through index_X2 run 0 to 23, one per letter. A value of 0 addresses the first
	 * element of any non-empty array, but indexing attr_d or attr_z with it throws
	 * ArrayIndexOutOfBoundsException because both have length 0.
	 */
	public static final int index_A2 = 0;
	public static final int index_A3 = 3;
	public static final int index_A4 = 2;
	public static final int index_A7 = 9;
	public static final int index_A8 = 5;
	/**
	 * index_A9 through index_Z9 run 20 to 45 in steps of one. To be usable, such a value needs an
	 * array longer than itself: 20 fits attr_a (29 entries) and attr_D (22) but not attr_q0 (17).
	 */
	public static final int index_A9 = 20;
	public static final int index_B0 = 10;
	public static final int index_B1 = 10;
	public static final int index_B2 = 1;
	public static final int index_B3 = 4;
	public static final int index_B4 = 3;
	public static final int index_B5 = 0;
	public static final int index_B7 = 10;
	public static final int index_B8 = 6;
	public static final int index_B9 = 21;
	public static final int index_Ba = 0;
	public static final int index_C0 = 11;
	public static final int index_C1 = 11;
	public static final int index_C2 = 2;
	public static final int index_C3 = 5;
	public static final int index_C4 = 4;
	public static final int index_C5 = 1;
	public static final int index_C7 = 11;
	public static final int index_C8 = 7;
	public static final int index_C9 = 22;
	public static final int index_Ca = 1;
	public static final int index_D0 = 12;
	public static final int index_D1 = 12;
	public static final int index_D2 = 3;
	public static final int index_D3 = 6;
	public static final int index_D4 = 5;
	public static final int index_D5 = 2;
	public static final int index_D7 = 12;
	public static final int index_D8 = 8;
	public static final int index_D9 = 23;
	public static final int index_Da = 2;
	public static final int index_E0 = 13;
	public static final int index_E1 = 13;
	public static final int index_E2 = 4;
	public static final int index_E3 = 7;
	public static final int index_E4 = 6;
	public static final int index_E5 = 3;
	public static final int index_E6 = 0;
	public static final int index_E8 = 9;
	public static final int index_E9 = 24;
	public static final int index_F0 = 14;
	public static final int index_F1 = 14;
	public static final int index_F2 = 5;
	public static final int index_F3 = 8;
	public static final int index_F5 = 4;
	public static final int index_F6 = 1;
	public static final int index_F7 = 0;
	public static final int index_F9 = 25;
	/**
	 * The single-letter names index_G through index_Z take 0 to 19 in letter order. Each value is
	 * its own literal and is not computed from its neighbours, so editing one leaves the rest of
	 * the run as it was.
	 */
	public static final int index_G = 0;
	public static final int index_G0 = 15;
	public static final int index_G1 = 15;
	public static final int index_G2 = 6;
	public static final int index_G3 = 9;
	public static final int index_G4 = 0;
	public static final int index_G5 = 5;
	public static final int index_G6 = 2;
	public static final int index_G7 = 3;
	public static final int index_G9 = 26;
	public static final int index_H = 1;
	public static final int index_H0 = 16;
	public static final int index_H1 = 16;
	public static final int index_H2 = 7;
	public static final int index_H3 = 10;
	public static final int index_H4 = 1;
	public static final int index_H5 = 6;
	public static final int index_H6 = 3;
	public static final int index_H7 = 4;
	public static final int index_H9 = 27;
	public static final int index_I = 2;
	public static final int index_I1 = 17;
	public static final int index_I2 = 8;
	public static final int index_I3 = 11;
	public static final int index_I4 = 2;
	public static final int index_I5 = 7;
	public static final int index_I6 = 4;
	public static final int index_I7 = 7;
	public static final int index_I9 = 28;
	public static final int index_J = 3;
	public static final int index_J0 = 0;
	public static final int index_J1 = 18;
	public static final int index_J2 = 9;
	public static final int index_J3 = 12;
	public static final int index_J4 = 3;
	public static final int index_J5 = 11;
	public static final int index_J7 = 8;
	public static final int index_J9 = 29;
	public static final int index_K = 4;
	public static final int index_K0 = 1;
	public static final int index_K1 = 19;
	public static final int index_K2 = 10;
	public static final int index_K3 = 15;
	public static final int index_K4 = 4;
	public static final int index_K5 = 12;
	public static final int index_K6 = 0;
	public static final int index_K7 = 9;
	public static final int index_K9 = 30;
	public static final int index_L = 5;
	public static final int index_L0 = 2;
	public static final int index_L1 = 20;
	public static final int index_L2 = 11;
	public static final int index_L3 = 16;
	public static final int index_L4 = 5;
	public static final int index_L6 = 1;
	public static final int index_L7 = 10;
	public static final int index_L9 = 31;
	public static final int index_M = 6;
	public static final int index_M1 = 21;
	public static final int index_M2 = 12;
	public static final int index_M4 = 6;
	public static final int index_M5 = 0;
	public static final int index_M6 = 2;
	public static final int index_M7 = 11;
	public static final int index_M8 = 0;
	public static final int index_M9 = 32;
	public static final int index_N = 7;
	public static final int index_N0 = 0;
	public static final int index_N1 = 22;
	public static final int index_N2 = 13;
	public static final int index_N3 = 0;
	public static final int index_N4 = 7;
	public static final int index_N5 = 1;
	public static final int index_N6 = 3;
	public static final int index_N7 = 16;
	public static final int index_N9 = 33;
	public static final int index_O = 8;
	public static final int index_O0 = 1;
	public static final int index_O1 = 23;
	public static final int index_O2 = 14;
	public static final int index_O4 = 8;
	public static final int index_O5 = 2;
	public static final int index_O6 = 4;
	public static final int index_O7 = 17;
	public static final int index_O9 = 34;
	public static final int index_P = 9;
	public static final int index_P0 = 2;
	public static final int index_P1 = 24;
	public static final int index_P2 = 15;
	public static final int index_P3 = 0;
	public static final int index_P4 = 9;
	public static final int index_P5 = 3;
	public static final int index_P6 = 5;
	public static final int index_P7 = 24;
	public static final int index_P9 = 35;
	public static final int index_Q = 10;
	public static final int index_Q0 = 3;
	public static final int index_Q1 = 25;
	public static final int index_Q2 = 16;
	public static final int index_Q3 = 1;
	public static final int index_Q4 = 10;
	public static final int index_Q5 = 4;
	public static final int index_Q6 = 6;
	public static final int index_Q7 = 27;
	public static final int index_Q8 = 0;
	public static final int index_Q9 = 36;
	public static final int index_R = 11;
	public static final int index_R0 = 4;
	public static final int index_R1 = 26;
	public static final int index_R2 = 17;
	public static final int index_R4 = 11;
	public static final int index_R5 = 6;
	public static final int index_R6 = 7;
	public static final int index_R8 = 1;
	public static final int index_R9 = 37;
	public static final int index_S = 12;
	public static final int index_S0 = 5;
	public static final int index_S1 = 27;
	public static final int index_S2 = 18;
	public static final int index_S4 = 12;
	public static final int index_S5 = 7;
	public static final int index_S6 = 8;
	public static final int index_S7 = 0;
	public static final int index_S8 = 2;
	public static final int index_S9 = 38;
	public static final int index_T = 13;
	public static final int index_T0 = 6;
	public static final int index_T1 = 28;
	public static final int index_T2 = 19;
	public static final int index_T4 = 13;
	public static final int index_T5 = 8;
	public static final int index_T6 = 9;
	public static final int index_T7 = 1;
	public static final int index_T8 = 3;
	public static final int index_T9 = 39;
	public static final int index_U = 14;
	public static final int index_U0 = 7;
	public static final int index_U1 = 29;
	public static final int index_U2 = 20;
	public static final int index_U3 = 0;
	public static final int index_U4 = 14;
	public static final int index_U5 = 9;
	public static final int index_U6 = 10;
	public static final int index_U7 = 2;
	public static final int index_U8 = 4;
	public static final int index_U9 = 40;
	public static final int index_V = 15;
	public static final int index_V0 = 8;
	public static final int index_V1 = 30;
	public static final int index_V2 = 21;
	public static final int index_V3 = 1;
	public static final int index_V4 = 15;
	public static final int index_V5 = 10;
	public static final int index_V6 = 11;
	public static final int index_V7 = 3;
	public static final int index_V8 = 5;
	public static final int index_V9 = 41;
	public static final int index_W = 16;
	public static final int index_W0 = 9;
	public static final int index_W1 = 31;
	public static final int index_W2 = 22;
	public static final int index_W3 = 2;
	public static final int index_W4 = 16;
	public static final int index_W6 = 12;
	public static final int index_W7 = 4;
	public static final int index_W8 = 6;
	public static final int index_W9 = 42;
	public static final int index_X = 17;
	public static final int index_X0 = 10;
	public static final int index_X1 = 32;
	public static final int index_X2 = 23;
	public static final int index_X4 = 19;
	public static final int index_X6 = 13;
	public static final int index_X7 = 5;
	public static final int index_X8 = 7;
	public static final int index_X9 = 43;
	public static final int index_Y = 18;
	public static final int index_Y0 = 11;
	public static final int index_Y1 = 33;
	public static final int index_Y4 = 20;
	public static final int index_Y6 = 14;
	public static final int index_Y7 = 6;
	public static final int index_Y8 = 8;
	public static final int index_Y9 = 44;
	public static final int index_Z = 19;
	public static final int index_Z0 = 12;
	public static final int index_Z1 = 34;
	public static final int index_Z2 = 0;
	public static final int index_Z4 = 21;
	public static final int index_Z5 = 0;
	public static final int index_Z6 = 15;
	public static final int index_Z7 = 7;
	public static final int index_Z8 = 9;
	public static final int index_Z9 = 45;
	public static final int index_a0 = 20;
	public static final int index_a1 = 13;
	public static final int index_a2 = 35;
	public static final int index_a3 = 1;
	public static final int index_a6 = 1;
	public static final int index_a8 = 8;
	public static final int index_a9 = 10;
	/**
	 * index_aa = 46 follows index_Z9 = 45, and the names ending in "a" climb from here to index_za
	 * = 73.
	 */
	public static final int index_aa = 46;
	public static final int index_b0 = 21;
	public static final int index_b1 = 14;
	public static final int index_b2 = 36;
	public static final int index_b5 = 0;
	public static final int index_b8 = 9;
	public static final int index_b9 = 12;
	public static final int index_ba = 47;
	public static final int index_c0 = 22;
	public static final int index_c1 = 15;
	public static final int index_c2 = 37;
	public static final int index_c5 = 1;
	public static final int index_c6 = 0;
	public static final int index_c9 = 14;
	public static final int index_ca = 48;
	public static final int index_d0 = 23;
	public static final int index_d1 = 16;
	public static final int index_d2 = 39;
	public static final int index_d4 = 3;
	public static final int index_d5 = 2;
	public static final int index_d6 = 1;
	public static final int index_d8 = 0;
	public static final int index_da = 49;
	public static final int index_e0 = 24;
	public static final int index_e1 = 17;
	public static final int index_e2 = 40;
	public static final int index_e4 = 4;
	public static final int index_e5 = 3;
	public static final int index_e8 = 1;
	public static final int index_e9 = 0;
	public static final int index_ea = 50;
	public static final int index_f0 = 25;
	public static final int index_f1 = 18;
	public static final int index_f2 = 41;
	public static final int index_f4 = 5;
	public static final int index_f8 = 2;
	public static final int index_fa = 51;
	public static final int index_g0 = 26;
	public static final int index_g1 = 19;
	public static final int index_g5 = 1;
	public static final int index_g6 = 0;
	public static final int index_g8 = 3;
	public static final int index_g9 = 0;
	public static final int index_ga = 52;
	public static final int index_h1 = 20;
	public static final int index_h2 = 0;
	public static final int index_h5 = 2;
	public static final int index_h6 = 1;
	public static final int index_h8 = 4;
	public static final int index_h9 = 1;
	public static final int index_ha = 53;
	public static final int index_i0 = 1;
	public static final int index_i1 = 21;
	public static final int index_i2 = 1;
	public static final int index_i5 = 3;
	public static final int index_i6 = 2;
	public static final int index_i7 = 0;
	public static final int index_i8 = 5;
	public static final int index_i9 = 2;
	public static final int index_ia = 54;
	public static final int index_j0 = 2;
	public static final int index_j1 = 23;
	public static final int index_j2 = 2;
	public static final int index_j5 = 4;
	public static final int index_j8 = 6;
	public static final int index_j9 = 3;
	public static final int index_ja = 55;
	public static final int index_k0 = 3;
	public static final int index_k2 = 3;
	public static final int index_k5 = 5;
	public static final int index_k6 = 0;
	public static final int index_k8 = 9;
	public static final int index_k9 = 4;
	public static final int index_ka = 56;
	/**
	 * The single lowercase names index_l through index_t take 0 to 8 in letter order, so index_l,
	 * index_G and index_A2 all share the value 0.
	 */
	public static final int index_l = 0;
	public static final int index_l0 = 4;
	public static final int index_l2 = 4;
	public static final int index_l5 = 7;
	public static final int index_l6 = 1;
	public static final int index_l8 = 10;
	public static final int index_l9 = 5;
	public static final int index_la = 57;
	public static final int index_m = 1;
	public static final int index_m0 = 5;
	public static final int index_m2 = 5;
	public static final int index_m5 = 8;
	public static final int index_m6 = 2;
	public static final int index_m7 = 0;
	public static final int index_m9 = 6;
	public static final int index_ma = 58;
	public static final int index_n = 2;
	public static final int index_n0 = 6;
	public static final int index_n1 = 3;
	public static final int index_n2 = 6;
	public static final int index_n3 = 0;
	public static final int index_n5 = 9;
	public static final int index_n8 = 2;
	public static final int index_n9 = 7;
	public static final int index_na = 59;
	public static final int index_o = 3;
	public static final int index_o0 = 7;
	public static final int index_o3 = 2;
	public static final int index_o5 = 10;
	public static final int index_o8 = 3;
	public static final int index_o9 = 8;
	public static final int index_oa = 60;
	public static final int index_p = 4;
	public static final int index_p0 = 8;
	public static final int index_p1 = 0;
	public static final int index_p2 = 0;
	public static final int index_p3 = 3;
	public static final int index_p6 = 0;
	public static final int index_p7 = 0;
	public static final int index_p8 = 4;
	public static final int index_p9 = 9;
	public static final int index_pa = 61;
	public static final int index_q = 5;
	public static final int index_q2 = 1;
	public static final int index_q3 = 4;
	public static final int index_q5 = 0;
	public static final int index_q6 = 1;
	public static final int index_q8 = 5;
	public static final int index_q9 = 10;
	public static final int index_qa = 64;
	public static final int index_r = 6;
	public static final int index_r0 = 0;
	public static final int index_r2 = 2;
	public static final int index_r3 = 5;
	public static final int index_r4 = 0;
	public static final int index_r5 = 1;
	public static final int index_r6 = 2;
	public static final int index_r7 = 0;
	public static final int index_r8 = 6;
	public static final int index_r9 = 11;
	public static final int index_ra = 65;
	public static final int index_s = 7;
	public static final int index_s0 = 1;
	public static final int index_s1 = 0;
	public static final int index_s3 = 6;
	public static final int index_s4 = 1;
	public static final int index_s5 = 2;
	public static final int index_s6 = 3;
	public static final int index_s7 = 1;
	public static final int index_s9 = 12;
	public static final int index_sa = 66;
	public static final int index_t = 8;
	public static final int index_t0 = 2;
	public static final int index_t1 = 1;
	public static final int index_t2 = 0;
	public static final int index_t4 = 2;
	public static final int index_t5 = 3;
	public static final int index_t6 = 4;
	public static final int index_t7 = 2;
	public static final int index_t9 = 13;
	public static final int index_ta = 67;
	public static final int index_u0 = 3;
	public static final int index_u1 = 3;
	public static final int index_u2 = 1;
	public static final int index_u3 = 0;
	public static final int index_u4 = 3;
	public static final int index_u5 = 4;
	public static final int index_u7 = 3;
	public static final int index_u9 = 14;
	public static final int index_ua = 68;
	public static final int index_v0 = 4;
	public static final int index_v1 = 4;
	public static final int index_v3 = 1;
	public static final int index_v4 = 4;
	public static final int index_v5 = 5;
	public static final int index_v7 = 4;
	public static final int index_v8 = 0;
	public static final int index_v9 = 15;
	public static final int index_va = 69;
	/**
	 * index_w, index_x and index_y restart at 0, 1 and 2, repeating the values of index_l, index_m
	 * and index_n.
	 */
	public static final int index_w = 0;
	public static final int index_w0 = 5;
	public static final int index_w1 = 5;
	public static final int index_w2 = 0;
	public static final int index_w5 = 6;
	public static final int index_w7 = 5;
	public static final int index_w8 = 1;
	public static final int index_w9 = 16;
	public static final int index_wa = 70;
	public static final int index_x = 1;
	public static final int index_x0 = 6;
	public static final int index_x1 = 6;
	public static final int index_x2 = 1;
	public static final int index_x3 = 0;
	public static final int index_x5 = 7;
	public static final int index_x7 = 6;
	public static final int index_x8 = 2;
	public static final int index_x9 = 17;
	public static final int index_xa = 71;
	public static final int index_y = 2;
	public static final int index_y0 = 7;
	public static final int index_y1 = 7;
	public static final int index_y2 = 2;
	public static final int index_y3 = 1;
	public static final int index_y4 = 0;
	public static final int index_y5 = 8;
	public static final int index_y7 = 7;
	public static final int index_y8 = 3;
	public static final int index_y9 = 18;
	public static final int index_ya = 72;
	public static final int index_z0 = 8;
	public static final int index_z1 = 8;
	public static final int index_z3 = 2;
	public static final int index_z4 = 1;
	public static final int index_z5 = 9;
	public static final int index_z7 = 8;
	public static final int index_z8 = 4;
	public static final int index_z9 = 19;
	/**
	 * 73 is the largest index_ value. Only six arrays here have at least 74 entries and so accept
	 * it: attr_E, attr_d3, attr_g3, attr_e3, attr_l4 and attr_f9.
	 */
	public static final int index_za = 73;
	
	/**
	 * Each attr_ field is a static final reference to an int array built once by the class
	 * initializer. final fixes the reference but not the elements, so all readers share one array
	 * object and see any element another caller writes. Unlike the index_ fields these are not
	 * compile-time constants. attr_a has 29 entries, valid indices 0 to 28, and like every
	 * non-empty array here it is in ascending order, so values near 16.8 million, when present,
	 * come before those near 2.13 billion.
	 */
	public static final int[] attr_a = {
		2130968662, 2130968669, 2130968670, 2130968933, 
		2130968934, 2130968935, 2130968936, 2130968937, 
		2130968938, 2130968980, 2130969013, 2130969014, 
		2130969061, 2130969202, 2130969211, 2130969219, 
		2130969220, 2130969225, 2130969245, 2130969270, 
		2130969402, 2130969572, 2130969680, 2130969718, 
		2130969719, 2130969892, 2130969896, 2130970065, 
		2130970079
	};
	/**
	 * A single entry, so only index 0 is valid and any larger index throws. The value 16842931 is
	 * also at index 0 of attr_i3, attr_n4 and attr_b7, so index 0 reads the same number from all
	 * four arrays.
	 */
	public static final int[] attr_b = {
		16842931
	};
	/**
	 * A single value, 16843071, which appears at different offsets elsewhere: index 0 in attr_m1
	 * but index 4 in attr_Fa, where four smaller values precede it. An offset is therefore only
	 * correct for the array it belongs to.
	 */
	public static final int[] attr_c = {
		16843071
	};
	/**
	 * Zero entries: length is 0, a for-each loop over it runs no iterations, and indexing it with
	 * any value, 0 included, throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] attr_d = {
	
	};
	/**
	 * Six entries, five of them shared with attr_a, but shared values need not keep their offsets.
	 * 2130968662 and 2130968669 sit at 0 and 1 in both arrays. 2130969202 is at index 3 here but
	 * 13 in attr_a, because 2130968847, which attr_a lacks, takes index 2 here.
	 */
	public static final int[] attr_e = {
		2130968662, 2130968669, 2130968847, 2130969202, 
		2130969896, 2130970079
	};
	/**
	 * Two entries, so only indices 0 and 1 are valid.
	 */
	public static final int[] attr_f = {
		2130969102, 2130969252
	};
	/**
	 * Eight entries. Its first value, 16842994, reappears at index 1 of both attr_N8 and attr_Ma,
	 * each of which puts a smaller value ahead of it.
	 */
	public static final int[] attr_g = {
		16842994, 2130968748, 2130968751, 2130969390, 
		2130969391, 2130969566, 2130969821, 2130969830
	};
	/**
	 * Holds the same six values in the same order as attr_H8, but each initializer creates its own
	 * array. attr_h == attr_H8 is false while Arrays.equals(attr_h, attr_H8) is true, and a write
	 * into one leaves the other unchanged.
	 */
	public static final int[] attr_h = {
		16843036, 16843156, 16843157, 16843158, 
		16843532, 16843533
	};
	/**
	 * Two entries. Its last value, 16843161, is the first of attr_j and the only one in attr_I8,
	 * so the same number is read with index 1 here and index 0 in those two arrays.
	 */
	public static final int[] attr_i = {
		16842960, 16843161
	};
	/**
	 * Four entries: 16843161 at index 0, then 16843849 to 16843851 as a consecutive run at indices
	 * 1 to 3.
	 */
	public static final int[] attr_j = {
		16843161, 16843849, 16843850, 16843851
	};
	/**
	 * Nine entries. Values below 17 million fill indices 0 to 2, 2130969061 is at index 3, and the
	 * consecutive run 2130969379 to 2130969381 fills indices 5 to 7.
	 */
	public static final int[] attr_k = {
		16842964, 16843919, 16844096, 2130969061, 
		2130969103, 2130969379, 2130969380, 2130969381, 
		2130969880
	};
	/**
	 * Four entries as two adjacent pairs; 2130969874 and 2130969875, which fall between the pairs,
	 * belong to attr_W5 instead.
	 */
	public static final int[] attr_u = {
		2130969871, 2130969872, 2130969876, 2130969877
	};
	/**
	 * Three consecutive values, so attr_v[i] is 2130969375 + i for i from 0 to 2; for example
	 * attr_v[2] is 2130969377.
	 */
	public static final int[] attr_v = {
		2130969375, 2130969376, 2130969377
	};
	/**
	 * Empty like attr_d but a separate object: both have length 0 and Arrays.equals treats them as
	 * equal, while attr_z == attr_d is false.
	 */
	public static final int[] attr_z = {
	
	};
	public static final int[] attr_A = {
		16843033, 2130969857, 2130970062, 2130970063
	};
	/**
	 * Its first value, 16843074, also appears in attr_K8, where it sits at index 2 behind 16843044
	 * and 16843045.
	 */
	public static final int[] attr_B = {
		16843074, 2130970049, 2130970050, 2130970051
	};
	/**
	 * Seven entries, with 16843117 to 16843120 consecutive at indices 1 to 4. Its first value,
	 * 16842804, also opens attr_D, attr_r1, attr_j6, attr_q7, attr_E7, attr_Aa and attr_Fa, so
	 * index 0 reads the same value from all eight arrays.
	 */
	public static final int[] attr_C = {
		16842804, 16843117, 16843118, 16843119, 
		16843120, 16843666, 16843667
	};
	/**
	 * 22 entries, valid indices 0 to 21. Its last four values also end attr_P8, but at other
	 * offsets: 2130969176, 2130969185, 2130969951 and 2130970021 sit at 16, 17, 20 and 21 here and
	 * at 12 to 15 there, because only this array puts 2130969299 and 2130969383 between them.
	 */
	public static final int[] attr_D = {
		16842804, 2130968654, 2130968655, 2130968656, 
		2130968657, 2130968658, 2130969037, 2130969038, 
		2130969039, 2130969040, 2130969042, 2130969043, 
		2130969044, 2130969045, 2130969065, 2130969139, 
		2130969176, 2130969185, 2130969299, 2130969383, 
		2130969951, 2130970021
	};
	/**
	 * The longest array, with 127 entries and valid indices 0 to 126, so every index_ constant,
	 * the largest being 73, is in range for it. The first two values are below 17 million and the
	 * other 125 are near 2.13 billion.
	 */
	public static final int[] attr_E = {
		16842839, 16842926, 2130968579, 2130968580, 
		2130968581, 2130968582, 2130968583, 2130968584, 
		2130968585, 2130968586, 2130968587, 2130968588, 
		2130968589, 2130968590, 2130968591, 2130968593, 
		2130968594, 2130968595, 2130968596, 2130968597, 
		2130968598, 2130968599, 2130968600, 2130968601, 
		2130968602, 2130968603, 2130968604, 2130968605, 
		2130968606, 2130968607, 2130968608, 2130968609, 
		2130968610, 2130968611, 2130968617, 2130968621, 
		2130968622, 2130968623, 2130968624, 2130968652, 
		2130968721, 2130968740, 2130968741, 2130968742, 
		2130968743, 2130968744, 2130968757, 2130968758, 
		2130968793, 2130968804, 2130968861, 2130968862, 
		2130968863, 2130968865, 2130968866, 2130968867, 
		2130968868, 2130968893, 2130968895, 2130968917, 
		2130968948, 2130969004, 2130969009, 2130969010, 
		2130969016, 2130969022, 2130969050, 2130969051, 
		2130969055, 2130969056, 2130969059, 2130969219, 
		2130969239, 2130969386, 2130969387, 2130969388, 
		2130969389, 2130969392, 2130969393, 2130969394, 
		2130969395, 2130969396, 2130969397, 2130969398, 
		2130969399, 2130969400, 2130969647, 2130969648, 
		2130969649, 2130969679, 2130969681, 2130969730, 
		2130969732, 2130969733, 2130969734, 2130969768, 
		2130969782, 2130969784, 2130969785, 2130969843, 
		2130969844, 2130969911, 2130969979, 2130969982, 
		2130969983, 2130969984, 2130969986, 2130969987, 
		2130969988, 2130969989, 2130970009, 2130970010, 
		2130970082, 2130970083, 2130970085, 2130970086, 
		2130970136, 2130970152, 2130970153, 2130970154, 
		2130970155, 2130970156, 2130970157, 2130970158, 
		2130970159, 2130970160, 2130970161
	};
	/**
	 * 27 entries, valid indices 0 to 26. Java names are case-sensitive, so this field and attr_f
	 * are separate arrays. From the run index_A9 to index_Z9, only index_A9 to index_G9 (20 to 26)
	 * fit here; index_H9 = 27 is one past the end.
	 */
	public static final int[] attr_F = {
		2130968650, 2130968663, 2130968673, 2130968674, 
		2130968675, 2130968676, 2130968677, 2130968679, 
		2130968680, 2130968681, 2130968682, 2130968683, 
		2130968684, 2130968685, 2130968686, 2130968687, 
		2130968688, 2130968689, 2130969221, 2130969222, 
		2130969298, 2130969491, 2130969496, 2130969619, 
		2130969622, 2130970134, 2130970135
	};
	public static final int[] attr_h0 = {
		16843065, 2130969208, 2130969246, 2130969508, 
		2130969808, 2130969812, 2130970094, 2130970097, 
		2130970102
	};
	/**
	 * 17 entries. Indices 3 to 9 hold the run 2130969121 to 2130969127, so attr_q0[3 + k] is
	 * 2130969121 + k for k from 0 to 6. Indices 13 to 15 hold 2130969638, 2130969640 and
	 * 2130969641, the same three values in the same order as at indices 3 to 5 of attr_c4 and 17
	 * to 19 of attr_M0.
	 */
	public static final int[] attr_q0 = {
		2130968619, 2130968671, 2130969061, 2130969121, 
		2130969122, 2130969123, 2130969124, 2130969125, 
		2130969126, 2130969127, 2130969212, 2130969502, 
		2130969571, 2130969638, 2130969640, 2130969641, 
		2130969745
	};
	/**
	 * Five entries ending with 2130969790 and 2130969798. That adjacent pair is the whole of
	 * attr_b6 and also appears in attr_M0, attr_r1, attr_w3 and attr_f9, among others.
	 */
	public static final int[] attr_I0 = {
		16843072, 2130968923, 2130969264, 2130969790, 
		2130969798
	};
	/**
	 * 24 entries. Its first five values match the first five of attr_m8 (16843039, 16843040,
	 * 16843840, 2130968671, 2130968706), so indices 0 to 4 read the same in both. At index 5 they
	 * diverge: 2130968707 here, 2130968950 in attr_m8.
	 */
	public static final int[] attr_M0 = {
		16843039, 16843040, 16843840, 2130968671, 
		2130968706, 2130968707, 2130968708, 2130968709, 
		2130968710, 2130968712, 2130968713, 2130968714, 
		2130968715, 2130969194, 2130969431, 2130969432, 
		2130969433, 2130969638, 2130969640, 2130969641, 
		2130969645, 2130969790, 2130969798, 2130969807
	};
	public static final int[] attr_k1 = {
		2130968628
	};
	/**
	 * Two entries, valid indices 0 and 1.
	 */
	public static final int[] attr_l1 = {
		2130969728, 2130969805
	};
	/**
	 * 13 entries. Its last five values, 2130968939, 940, 942, 943 and 945, all appear in attr_c8,
	 * which also has 2130968941 and 2130968944 among them. The same values therefore sit at
	 * indices 8 to 12 here but at 0, 1, 3, 4 and 6 in attr_c8.
	 */
	public static final int[] attr_m1 = {
		16843071, 16843072, 2130968768, 2130968769, 
		2130968770, 2130968772, 2130968773, 2130968774, 
		2130968939, 2130968940, 2130968942, 2130968943, 
		2130968945
	};
	/**
	 * Eleven consecutive values, so each element follows from its index: attr_o1[i] is 2130968776
	 * + i for i from 0 to 10. For example, attr_o1[4] is 2130968780 and attr_o1[10] is 2130968786.
	 */
	public static final int[] attr_o1 = {
		2130968776, 2130968777, 2130968778, 2130968779, 
		2130968780, 2130968781, 2130968782, 2130968783, 
		2130968784, 2130968785, 2130968786
	};
	/**
	 * Four entries: 16843016 at index 0, then the consecutive run 2130968790 to 2130968792 at
	 * indices 1 to 3.
	 */
	public static final int[] attr_q1 = {
		16843016, 2130968790, 2130968791, 2130968792
	};
	/**
	 * 42 entries, valid indices 0 to 41. Seven values below 17 million fill indices 0 to 6 and 35
	 * larger values follow. From the run index_A9 to index_Z9, values up to index_V9 = 41 fit;
	 * index_W9 = 42 is one past the end.
	 */
	public static final int[] attr_r1 = {
		16842804, 16842901, 16842904, 16842923, 
		16843039, 16843087, 16843237, 2130968796, 
		2130968797, 2130968801, 2130968802, 2130968805, 
		2130968806, 2130968807, 2130968809, 2130968810, 
		2130968811, 2130968812, 2130968813, 2130968814, 
		2130968815, 2130968820, 2130968821, 2130968822, 
		2130968824, 2130968840, 2130968841, 2130968842, 
		2130968843, 2130968844, 2130968845, 2130968846, 
		2130969086, 2130969209, 2130969226, 2130969231, 
		2130969749, 2130969790, 2130969798, 2130969815, 
		2130970011, 2130970026
	};
	/**
	 * Seven entries. It shares 2130969787 and 2130969833 with attr_a5, at indices 4 and 6 here and
	 * 2 and 3 there.
	 */
	public static final int[] attr_g2 = {
		2130968795, 2130968816, 2130968817, 2130968818, 
		2130969787, 2130969831, 2130969833
	};
	public static final int[] attr_o2 = {
		2130969247, 2130969249, 2130969250
	};
	public static final int[] attr_s2 = {
		2130968836, 2130968839
	};
	/**
	 * Three entries. Its middle value, 2130969469, is also the only entry of attr_h7, so it is
	 * read with index 1 here and index 0 there.
	 */
	public static final int[] attr_v2 = {
		2130968837, 2130969469, 2130969788
	};
	/**
	 * 24 entries, with the consecutive run 2130969105 to 2130969112 filling indices 4 to 11.
	 */
	public static final int[] attr_z2 = {
		2130968852, 2130968853, 2130968854, 2130968946, 
		2130969105, 2130969106, 2130969107, 2130969108, 
		2130969109, 2130969110, 2130969111, 2130969112, 
		2130969120, 2130969188, 2130969495, 2130969762, 
		2130969764, 2130969881, 2130970065, 2130970067, 
		2130970068, 2130970075, 2130970078, 2130970081
	};
	public static final int[] attr_Y2 = {
		2130969313, 2130969314
	};
	/**
	 * Five entries. Its first value, 16843173, also opens attr_a4 and sits at index 2 of attr_D6.
	 */
	public static final int[] attr_b3 = {
		16843173, 16843551, 16844359, 2130968629, 
		2130969294
	};
	public static final int[] attr_c3 = {
		16843015, 2130968745, 2130968759, 2130968760
	};
	/**
	 * 124 entries, valid indices 0 to 123. It overlaps heavily with attr_e3, attr_g3 and attr_l4
	 * but does not match any of them entry for entry: here 2130969315 to 2130969360 run without a
	 * gap, while attr_g3 lacks 2130969333 and 2130969356 in that stretch, so later shared values
	 * fall at different offsets in the two arrays.
	 */
	public static final int[] attr_d3 = {
		16842948, 16842960, 16842972, 16842996, 
		16842997, 16842999, 16843000, 16843001, 
		16843002, 16843039, 16843040, 16843071, 
		16843072, 16843551, 16843552, 16843553, 
		16843554, 16843555, 16843556, 16843557, 
		16843558, 16843559, 16843560, 16843701, 
		16843702, 16843770, 16843840, 2130968637, 
		2130968640, 2130968701, 2130968702, 2130968703, 
		2130968788, 2130968928, 2130968929, 2130969036, 
		2130969155, 2130969156, 2130969157, 2130969158, 
		2130969159, 2130969160, 2130969161, 2130969162, 
		2130969163, 2130969164, 2130969165, 2130969166, 
		2130969167, 2130969169, 2130969170, 2130969171, 
		2130969172, 2130969173, 2130969197, 2130969315, 
		2130969316, 2130969317, 2130969318, 2130969319, 
		2130969320, 2130969321, 2130969322, 2130969323, 
		2130969324, 2130969325, 2130969326, 2130969327, 
		2130969328, 2130969329, 2130969330, 2130969331, 
		2130969332, 2130969333, 2130969334, 2130969335, 
		2130969336, 2130969337, 2130969338, 2130969339, 
		2130969340, 2130969341, 2130969342, 2130969343, 
		2130969344, 2130969345, 2130969346, 2130969347, 
		2130969348, 2130969349, 2130969350, 2130969351, 
		2130969352, 2130969353, 2130969354, 2130969355, 
		2130969356, 2130969357, 2130969358, 2130969359, 
		2130969360, 2130969362, 2130969363, 2130969364, 
		2130969365, 2130969366, 2130969367, 2130969368, 
		2130969369, 2130969370, 2130969373, 2130969378, 
		2130969559, 2130969560, 2130969655, 2130969663, 
		2130969670, 2130969723, 2130969724, 2130969725, 
		2130970105, 2130970107, 2130970109, 2130970141
	};
	/**
	 * 115 entries, valid indices 0 to 114. Unlike attr_d3 it has 2130969374 between 2130969373 and
	 * 2130969378.
	 */
	public static final int[] attr_e3 = {
		16842948, 16842965, 16842966, 16842967, 
		16842968, 16842969, 16842972, 16842996, 
		16842997, 16842998, 16842999, 16843000, 
		16843001, 16843002, 16843039, 16843040, 
		16843071, 16843072, 16843699, 16843700, 
		16843701, 16843702, 16843840, 16844091, 
		16844092, 2130968701, 2130968702, 2130968703, 
		2130968788, 2130968828, 2130968829, 2130968830, 
		2130968831, 2130968832, 2130968925, 2130968928, 
		2130968929, 2130969155, 2130969156, 2130969157, 
		2130969158, 2130969159, 2130969160, 2130969161, 
		2130969162, 2130969163, 2130969164, 2130969165, 
		2130969166, 2130969167, 2130969169, 2130969170, 
		2130969171, 2130969172, 2130969173, 2130969197, 
		2130969307, 2130969315, 2130969316, 2130969317, 
		2130969318, 2130969319, 2130969320, 2130969321, 
		2130969322, 2130969323, 2130969324, 2130969325, 
		2130969326, 2130969327, 2130969328, 2130969329, 
		2130969330, 2130969331, 2130969332, 2130969333, 
		2130969334, 2130969335, 2130969336, 2130969337, 
		2130969338, 2130969339, 2130969340, 2130969341, 
		2130969342, 2130969343, 2130969344, 2130969345, 
		2130969346, 2130969347, 2130969348, 2130969349, 
		2130969350, 2130969351, 2130969352, 2130969353, 
		2130969354, 2130969355, 2130969356, 2130969357, 
		2130969358, 2130969359, 2130969360, 2130969362, 
		2130969363, 2130969364, 2130969365, 2130969366, 
		2130969367, 2130969368, 2130969369, 2130969370, 
		2130969373, 2130969374, 2130969378
	};
	public static final int[] attr_f3 = {
		2130968931, 2130969668
	};
	/**
	 * 122 entries, valid indices 0 to 121, so index_za = 73 is in range here too.
	 */
	public static final int[] attr_g3 = {
		16842948, 16842960, 16842972, 16842996, 
		16842997, 16842999, 16843000, 16843001, 
		16843002, 16843039, 16843040, 16843071, 
		16843072, 16843189, 16843190, 16843551, 
		16843552, 16843553, 16843554, 16843555, 
		16843556, 16843557, 16843558, 16843559, 
		16843560, 16843701, 16843702, 16843770, 
		16843840, 2130968637, 2130968640, 2130968701, 
		2130968702, 2130968703, 2130968788, 2130968924, 
		2130968928, 2130968929, 2130969001, 2130969036, 
		2130969155, 2130969156, 2130969157, 2130969158, 
		2130969159, 2130969160, 2130969161, 2130969162, 
		2130969163, 2130969164, 2130969165, 2130969166, 
		2130969167, 2130969169, 2130969170, 2130969171, 
		2130969172, 2130969173, 2130969197, 2130969315, 
		2130969316, 2130969317, 2130969318, 2130969319, 
		2130969320, 2130969321, 2130969322, 2130969323, 
		2130969324, 2130969325, 2130969326, 2130969327, 
		2130969328, 2130969329, 2130969330, 2130969331, 
		2130969332, 2130969334, 2130969335, 2130969336, 
		2130969337, 2130969338, 2130969339, 2130969340, 
		2130969341, 2130969342, 2130969343, 2130969344, 
		2130969345, 2130969346, 2130969347, 2130969348, 
		2130969349, 2130969350, 2130969351, 2130969352, 
		2130969353, 2130969354, 2130969355, 2130969357, 
		2130969358, 2130969359, 2130969360, 2130969362, 
		2130969363, 2130969364, 2130969365, 2130969366, 
		2130969367, 2130969368, 2130969369, 2130969370, 
		2130969373, 2130969378, 2130969559, 2130969560, 
		2130969655, 2130969663, 2130969670, 2130969725, 
		2130970107, 2130970109
	};
	public static final int[] attr_h3 = {
		2130969293, 2130969879
	};
	/**
	 * Seven entries. It shares its first value, 16842931, with attr_b, and holds 2130969361,
	 * 2130969371 and 2130969372, none of which appear in attr_d3's run of values from that range.
	 */
	public static final int[] attr_i3 = {
		16842931, 2130969310, 2130969311, 2130969312, 
		2130969361, 2130969371, 2130969372
	};
	public static final int[] attr_j3 = {
		2130968649, 2130968974, 2130968975, 2130968976, 
		2130968977, 2130968978, 2130968979, 2130968981, 
		2130968982, 2130968983, 2130969504
	};
	public static final int[] attr_k3 = {
		2130968646, 2130968647, 2130968700, 2130968860, 
		2130969041, 2130969193, 2130969842, 2130970032
	};
	/**
	 * A single value, 2130969061, which appears at a different offset in almost every array that
	 * contains it. It is at index 12 in attr_a, 3 in attr_k, 2 in attr_q0 and attr_J6, 1 in
	 * attr_m3, 4 in attr_w3, 9 in attr_F4, 8 in attr_b7, and 6 in attr_q7 and attr_u8.
	 */
	public static final int[] attr_l3 = {
		2130969061
	};
	public static final int[] attr_m3 = {
		2130968851, 2130969061, 2130969113, 2130969114, 
		2130969209, 2130969815, 2130969823
	};
	public static final int[] attr_t3 = {
		2130968704, 2130968705
	};
	/**
	 * 17 entries, valid indices 0 to 16.
	 */
	public static final int[] attr_w3 = {
		16842766, 2130968671, 2130968672, 2130968720, 
		2130969061, 2130969086, 2130969128, 2130969129, 
		2130969209, 2130969224, 2130969494, 2130969712, 
		2130969749, 2130969790, 2130969798, 2130969815, 
		2130970127
	};
	/**
	 * Holds only 2130968704, which is also element 0 of attr_t3, so index 0 reads the same value
	 * from both.
	 */
	public static final int[] attr_M3 = {
		2130968704
	};
	public static final int[] attr_O3 = {
		2130969281, 2130969384
	};
	/**
	 * Seven consecutive values, so attr_R3[i] is 2130969177 + i for i from 0 to 6.
	 */
	public static final int[] attr_R3 = {
		2130969177, 2130969178, 2130969179, 2130969180, 
		2130969181, 2130969182, 2130969183
	};
	public static final int[] attr_S3 = {
		16844082, 16844083, 16844095, 16844143, 
		16844144, 2130969175, 2130969184, 2130969185, 
		2130969186, 2130970114
	};
	public static final int[] attr_T3 = {
		16843017, 16843264, 2130969190
	};
	/**
	 * Three entries. attr_Y3 is this array without its middle value, so 16842961 is at index 2
	 * here but index 1 in attr_Y3, while 16842755 is at index 0 in both.
	 */
	public static final int[] attr_X3 = {
		16842755, 16842960, 16842961
	};
	public static final int[] attr_Y3 = {
		16842755, 16842961
	};
	/**
	 * Twelve entries, with the runs 16843169 to 16843172 at indices 2 to 5 and 16844048 to
	 * 16844051 at indices 8 to 11.
	 */
	public static final int[] attr_Z3 = {
		16843165, 16843166, 16843169, 16843170, 
		16843171, 16843172, 16843265, 16843275, 
		16844048, 16844049, 16844050, 16844051
	};
	public static final int[] attr_a4 = {
		16843173, 16844052
	};
	/**
	 * 14 entries, valid indices 0 to 13, including the consecutive run 2130969240 to 2130969243 at
	 * indices 5 to 8.
	 */
	public static final int[] attr_b4 = {
		2130968631, 2130968717, 2130968739, 2130968947, 
		2130968968, 2130969240, 2130969241, 2130969242, 
		2130969243, 2130969634, 2130969751, 2130969752, 
		2130969754, 2130970144
	};
	public static final int[] attr_c4 = {
		2130969431, 2130969432, 2130969433, 2130969638, 
		2130969640, 2130969641, 2130969643, 2130969645
	};
	/**
	 * 19 entries. Indices 0 to 9 hold the consecutive run 16843551 to 16843560; attr_Ga copies
	 * indices 1 to 11 of this array into its own indices 0 to 10.
	 */
	public static final int[] attr_g4 = {
		16843551, 16843552, 16843553, 16843554, 
		16843555, 16843556, 16843557, 16843558, 
		16843559, 16843560, 16843770, 16843840, 
		2130968973, 2130969192, 2130969559, 2130969561, 
		2130970105, 2130970107, 2130970109
	};
	/**
	 * 21 entries. Its first 16 values match those of attr_j4 exactly. At indices 16 to 20 it holds
	 * 2130970146 to 2130970150, while attr_j4 holds 2130970145 to 2130970149, so at each of those
	 * indices attr_j4's value is this one minus 1.
	 */
	public static final int[] attr_h4 = {
		16843551, 16843554, 16843555, 16843556, 
		16843557, 16843558, 16843559, 16843560, 
		16843770, 16843840, 2130968973, 2130969192, 
		2130969559, 2130969561, 2130970107, 2130970109, 
		2130970146, 2130970147, 2130970148, 2130970149, 
		2130970150
	};
	/**
	 * Twelve entries, including the consecutive run 2130969657 to 2130969660 at indices 6 to 9.
	 */
	public static final int[] attr_i4 = {
		2130968973, 2130969036, 2130969192, 2130969291, 
		2130969561, 2130969655, 2130969657, 2130969658, 
		2130969659, 2130969660, 2130969836, 2130970107
	};
	public static final int[] attr_j4 = {
		16843551, 16843554, 16843555, 16843556, 
		16843557, 16843558, 16843559, 16843560, 
		16843770, 16843840, 2130968973, 2130969192, 
		2130969559, 2130969561, 2130970107, 2130970109, 
		2130970145, 2130970146, 2130970147, 2130970148, 
		2130970149
	};
	/**
	 * Thirteen entries, ending with the consecutive run 2130970138 to 2130970140 at indices 10 to
	 * 12.
	 */
	public static final int[] attr_k4 = {
		2130969192, 2130969561, 2130969562, 2130969563, 
		2130969623, 2130969625, 2130969626, 2130970111, 
		2130970112, 2130970113, 2130970138, 2130970139, 
		2130970140
	};
	/**
	 * 76 entries, valid indices 0 to 75. It lacks 2130969349, which attr_d3 has, so every shared
	 * value after that point sits at a lower offset here than in attr_d3; 2130969349 does appear
	 * in attr_g7.
	 */
	public static final int[] attr_l4 = {
		16842948, 16842996, 16842997, 16842999, 
		16843000, 16843001, 16843002, 16843701, 
		16843702, 2130968701, 2130968702, 2130968703, 
		2130968788, 2130968928, 2130968929, 2130969197, 
		2130969315, 2130969316, 2130969317, 2130969318, 
		2130969319, 2130969320, 2130969321, 2130969322, 
		2130969323, 2130969324, 2130969325, 2130969326, 
		2130969327, 2130969328, 2130969329, 2130969330, 
		2130969331, 2130969332, 2130969333, 2130969334, 
		2130969335, 2130969336, 2130969337, 2130969338, 
		2130969339, 2130969340, 2130969341, 2130969342, 
		2130969343, 2130969344, 2130969345, 2130969346, 
		2130969347, 2130969348, 2130969350, 2130969351, 
		2130969352, 2130969353, 2130969354, 2130969355, 
		2130969356, 2130969357, 2130969358, 2130969359, 
		2130969360, 2130969362, 2130969363, 2130969364, 
		2130969365, 2130969366, 2130969367, 2130969368, 
		2130969369, 2130969370, 2130969373, 2130969378, 
		2130969492, 2130969498, 2130969507, 2130969511
	};
	/**
	 * Nine entries; 16842948 is at index 1 here, while it opens attr_La, attr_d3, attr_e3, attr_l4
	 * and attr_l7 at index 0.
	 */
	public static final int[] attr_m4 = {
		16842927, 16842948, 16843046, 16843047, 
		16843048, 2130969014, 2130969020, 2130969500, 
		2130969813
	};
	public static final int[] attr_n4 = {
		16842931, 16842996, 16842997, 16843137
	};
	public static final int[] attr_o4 = {
		2130969244, 2130969248
	};
	public static final int[] attr_p4 = {
		16843436, 16843437
	};
	public static final int[] attr_q4 = {
		2130968664, 2130968665, 2130968666, 2130968667, 
		2130968671
	};
	/**
	 * Six consecutive values, so attr_w4[i] is 2130969439 + i for i from 0 to 5.
	 */
	public static final int[] attr_w4 = {
		2130969439, 2130969440, 2130969441, 2130969442, 
		2130969443, 2130969444
	};
	public static final int[] attr_x4 = {
		16843296, 16843916, 2130969049, 2130969826, 
		2130969827, 2130969828, 2130969829
	};
	/**
	 * 22 entries. Indices 1 to 4 hold 16843191 to 16843194, the same run that attr_p5 holds at
	 * indices 0 to 3, so reading the run here needs an offset one higher.
	 */
	public static final int[] attr_F4 = {
		16842964, 16843191, 16843192, 16843193, 
		16843194, 16843237, 2130968671, 2130968672, 
		2130968956, 2130969061, 2130969225, 2130969227, 
		2130969228, 2130969229, 2130969232, 2130969233, 
		2130969749, 2130969790, 2130969798, 2130969884, 
		2130969885, 2130970080
	};
	public static final int[] attr_a5 = {
		16842766, 2130968794, 2130969787, 2130969833
	};
	/**
	 * Eleven entries, with 2130968987 to 2130968990 at indices 2 to 5 and 2130970166 to 2130970168
	 * at indices 8 to 10.
	 */
	public static final int[] attr_f5 = {
		16843277, 2130968671, 2130968987, 2130968988, 
		2130968989, 2130968990, 2130969579, 2130969731, 
		2130970166, 2130970167, 2130970168
	};
	public static final int[] attr_p5 = {
		16843191, 16843192, 16843193, 16843194, 
		2130969262, 2130969274, 2130969275, 2130969282, 
		2130969283, 2130969288
	};
	public static final int[] attr_A5 = {
		16843237, 2130968771, 2130968796, 2130968798, 
		2130968799, 2130968800, 2130968801, 2130969749, 
		2130969790, 2130969798, 2130969873, 2130969884, 
		2130969885
	};
	/**
	 * Eleven entries. It starts with 16843015 and 2130968745 like attr_c3 and ends with 2130970129
	 * like attr_Y5 and attr_L8.
	 */
	public static final int[] attr_L5 = {
		16843015, 2130968745, 2130968747, 2130968749, 
		2130968750, 2130968759, 2130968787, 2130968803, 
		2130969091, 2130969098, 2130970129
	};
	public static final int[] attr_W5 = {
		2130969874, 2130969875
	};
	public static final int[] attr_X5 = {
		2130969015, 2130969017, 2130969018, 2130969021, 
		2130969300
	};
	public static final int[] attr_Y5 = {
		2130968759, 2130970129
	};
	/**
	 * Exactly 2130969790 and 2130969798. The same pair appears side by side in other arrays, for
	 * example at indices 3 and 4 of attr_I0 and 6 and 7 of attr_a7.
	 */
	public static final int[] attr_b6 = {
		2130969790, 2130969798
	};
	/**
	 * Seven entries in two runs: 2130970035 to 2130970038 at indices 0 to 3 and 2130970098 to
	 * 2130970100 at indices 4 to 6.
	 */
	public static final int[] attr_e6 = {
		2130970035, 2130970036, 2130970037, 2130970038, 
		2130970098, 2130970099, 2130970100
	};
	public static final int[] attr_f6 = {
		16843958, 16844159, 2130969383
	};
	/**
	 * Shares its last two values, 16844159 and 2130969383, with attr_f6 at the same indices 1 and
	 * 2; the two arrays differ only at index 0.
	 */
	public static final int[] attr_j6 = {
		16842804, 16844159, 2130969383
	};
	public static final int[] attr_n6 = {
		2130968671, 2130968838, 2130969292
	};
	public static final int[] attr_o6 = {
		2130969403, 2130969405, 2130969571, 2130969893, 
		2130970066
	};
	public static final int[] attr_u6 = {
		16842766, 16842960, 16843156, 16843230, 
		16843231, 16843232
	};
	/**
	 * 23 entries. Among 16843230 to 16843237 it lacks 16843232, the last value of attr_u6, so the
	 * run here is not fully consecutive.
	 */
	public static final int[] attr_v6 = {
		16842754, 16842766, 16842960, 16843014, 
		16843156, 16843230, 16843231, 16843233, 
		16843234, 16843235, 16843236, 16843237, 
		16843375, 2130968592, 2130968612, 2130968614, 
		2130968630, 2130968932, 2130969232, 2130969233, 
		2130969621, 2130969809, 2130970088
	};
	/**
	 * Nine entries; 16843052 to 16843057 are consecutive at indices 1 to 6, after 16842926 at
	 * index 0.
	 */
	public static final int[] attr_w6 = {
		16842926, 16843052, 16843053, 16843054, 
		16843055, 16843056, 16843057, 2130969711, 
		2130969886
	};
	/**
	 * Six consecutive values, so attr_x6[i] is 2130969512 + i for i from 0 to 5.
	 */
	public static final int[] attr_x6 = {
		2130969512, 2130969513, 2130969514, 2130969515, 
		2130969516, 2130969517
	};
	public static final int[] attr_y6 = {
		2130968637, 2130968640, 2130969036, 2130969558, 
		2130969560, 2130969655, 2130969723, 2130969724, 
		2130969725, 2130970107
	};
	public static final int[] attr_z6 = {
		2130969624, 2130969627
	};
	public static final int[] attr_A6 = {
		2130968643, 2130968970, 2130969307, 2130969519, 
		2130969559, 2130969816
	};
	public static final int[] attr_B6 = {
		2130968991, 2130969308
	};
	/**
	 * Three consecutive values, so attr_C6[i] is 2130969947 + i for i from 0 to 2.
	 */
	public static final int[] attr_C6 = {
		2130969947, 2130969948, 2130969949
	};
	public static final int[] attr_D6 = {
		16843093, 16843097, 16843173, 2130969430, 
		2130969790
	};
	/**
	 * 16 entries, with the consecutive run 2130969285 to 2130969288 at indices 10 to 13.
	 */
	public static final int[] attr_J6 = {
		2130968615, 2130968671, 2130969061, 2130969260, 
		2130969261, 2130969266, 2130969267, 2130969271, 
		2130969272, 2130969273, 2130969285, 2130969286, 
		2130969287, 2130969288, 2130969297, 2130969501
	};
	public static final int[] attr_a7 = {
		2130969201, 2130969269, 2130969503, 2130969638, 
		2130969643, 2130969645, 2130969790, 2130969798
	};
	/**
	 * 36 entries, valid indices 0 to 35. From the run index_A9 to index_Z9, index_P9 = 35 reaches
	 * the last element and index_Q9 = 36 is one past the end.
	 */
	public static final int[] attr_b7 = {
		16842931, 16842964, 16842973, 16843039, 
		2130968723, 2130969017, 2130969018, 2130969047, 
		2130969061, 2130969201, 2130969261, 2130969263, 
		2130969265, 2130969266, 2130969267, 2130969268, 
		2130969273, 2130969274, 2130969275, 2130969276, 
		2130969277, 2130969278, 2130969279, 2130969280, 
		2130969284, 2130969286, 2130969288, 2130969289, 
		2130969501, 2130969790, 2130969798, 2130969887, 
		2130969888, 2130969889, 2130969890, 2130970089
	};
	public static final int[] attr_c7 = {
		2130968835, 2130969945
	};
	/**
	 * 19 entries, with 2130969851 to 2130969855 consecutive at indices 11 to 15.
	 */
	public static final int[] attr_d7 = {
		2130968651, 2130969033, 2130969034, 2130969035, 
		2130969382, 2130969488, 2130969497, 2130969565, 
		2130969577, 2130969629, 2130969750, 2130969851, 
		2130969852, 2130969853, 2130969854, 2130969855, 
		2130970090, 2130970091, 2130970092
	};
	public static final int[] attr_e7 = {
		16843126, 16843465, 2130969633
	};
	public static final int[] attr_f7 = {
		2130969870
	};
	public static final int[] attr_g7 = {
		16842972, 16843551, 2130969349, 2130969559, 
		2130970141
	};
	public static final int[] attr_h7 = {
		2130969469
	};
	public static final int[] attr_j7 = {
		2130969509, 2130970132
	};
	public static final int[] attr_k7 = {
		2130969637, 2130969644
	};
	/**
	 * Twelve entries, with 2130969132 to 2130969136 consecutive at indices 3 to 7.
	 */
	public static final int[] attr_l7 = {
		16842948, 16842987, 16842993, 2130969132, 
		2130969133, 2130969134, 2130969135, 2130969136, 
		2130969309, 2130969748, 2130969841, 2130969859
	};
	public static final int[] attr_n7 = {
		2130969254
	};
	/**
	 * Holds only 2130968711, the one value between 2130968706 and 2130968715 that attr_M0 lacks.
	 */
	public static final int[] attr_o7 = {
		2130968711
	};
	public static final int[] attr_q7 = {
		16842804, 16843087, 16843088, 2130968671, 
		2130968992, 2130968995, 2130969061, 2130969189, 
		2130969210, 2130969571, 2130969884, 2130969885, 
		2130970064
	};
	/**
	 * 29 entries, valid indices 0 to 28; seven values below 17 million fill indices 0 to 6.
	 */
	public static final int[] attr_E7 = {
		16842804, 16842970, 16843039, 16843087, 
		16843088, 16843296, 16843364, 2130968638, 
		2130968639, 2130968653, 2130968661, 2130968671, 
		2130968840, 2130968922, 2130968994, 2130969195, 
		2130969201, 2130969210, 2130969234, 2130969306, 
		2130969726, 2130969727, 2130969765, 2130969766, 
		2130969767, 2130969891, 2130969900, 2130970128, 
		2130970142
	};
	/**
	 * Ten entries from 2130968951 to 2130968961 with 2130968956 skipped (that value is in
	 * attr_F4). Element i is 2130968951 + i for i up to 4 and 2130968952 + i from 5 on; for
	 * example attr_R7[5] is 2130968957.
	 */
	public static final int[] attr_R7 = {
		2130968951, 2130968952, 2130968953, 2130968954, 
		2130968955, 2130968957, 2130968958, 2130968959, 
		2130968960, 2130968961
	};
	/**
	 * Eleven entries; the first seven are consecutive, so attr_c8[i] is 2130968939 + i for i from
	 * 0 to 6.
	 */
	public static final int[] attr_c8 = {
		2130968939, 2130968940, 2130968941, 2130968942, 
		2130968943, 2130968944, 2130968945, 2130969790, 
		2130969798, 2130969884, 2130969885
	};
	public static final int[] attr_m8 = {
		16843039, 16843040, 16843840, 2130968671, 
		2130968706, 2130968950, 2130969790, 2130969798
	};
	/**
	 * 25 entries. The larger values come in short runs, 2130970039 to 2130970041, 2130970046 to
	 * 2130970048 and 2130970052 to 2130970054, and the values between the last two runs,
	 * 2130970049 to 2130970051, are the entries after index 0 of attr_B.
	 */
	public static final int[] attr_s8 = {
		16842766, 16842788, 16843078, 16843486, 
		16843487, 2130969198, 2130969199, 2130969295, 
		2130969296, 2130969510, 2130970033, 2130970034, 
		2130970039, 2130970040, 2130970041, 2130970046, 
		2130970047, 2130970048, 2130970052, 2130970053, 
		2130970054, 2130970094, 2130970095, 2130970096, 
		2130970101
	};
	public static final int[] attr_t8 = {
		2130969838, 2130969839, 2130969840
	};
	public static final int[] attr_u8 = {
		16843039, 2130968613, 2130968641, 2130968668, 
		2130968671, 2130968672, 2130969061, 2130969489, 
		2130969790, 2130969798
	};
	/**
	 * Five entries; 16843126 is at index 1 here and at index 0 of attr_e7.
	 */
	public static final int[] attr_F8 = {
		16842930, 16843126, 16843131, 16843362, 
		2130969680
	};
	/**
	 * Two entries; 2130968930 is at index 1 here and opens attr_Ia at index 0.
	 */
	public static final int[] attr_G8 = {
		16842960, 2130968930
	};
	public static final int[] attr_H8 = {
		16843036, 16843156, 16843157, 16843158, 
		16843532, 16843533
	};
	public static final int[] attr_I8 = {
		16843161
	};
	public static final int[] attr_J8 = {
		2130968996
	};
	public static final int[] attr_K8 = {
		16843044, 16843045, 16843074, 2130969820, 
		2130969850, 2130969907, 2130969908, 2130969912, 
		2130970042, 2130970043, 2130970044, 2130970093, 
		2130970103, 2130970104
	};
	/**
	 * Holds only 2130970129, which is also the last value of attr_Y5 and attr_L5.
	 */
	public static final int[] attr_L8 = {
		2130970129
	};
	public static final int[] attr_N8 = {
		16842754, 16842994, 16843087
	};
	/**
	 * 27 entries. Indices 0 to 21 hold the consecutive run 2130969915 to 2130969936, so attr_O8[i]
	 * is 2130969915 + i there. After that the steps widen to 2130969938, 2130969939, 2130969941,
	 * 2130969942 and 2130969943 at indices 22 to 26, and the formula no longer holds.
	 */
	public static final int[] attr_O8 = {
		2130969915, 2130969916, 2130969917, 2130969918, 
		2130969919, 2130969920, 2130969921, 2130969922, 
		2130969923, 2130969924, 2130969925, 2130969926, 
		2130969927, 2130969928, 2130969929, 2130969930, 
		2130969931, 2130969932, 2130969933, 2130969934, 
		2130969935, 2130969936, 2130969938, 2130969939, 
		2130969941, 2130969942, 2130969943
	};
	/**
	 * 16 entries. Twelve values below 17 million fill indices 0 to 11, including the runs 16842901
	 * to 16842904 and 16843105 to 16843108.
	 */
	public static final int[] attr_P8 = {
		16842901, 16842902, 16842903, 16842904, 
		16842906, 16842907, 16843105, 16843106, 
		16843107, 16843108, 16843692, 16844165, 
		2130969176, 2130969185, 2130969951, 2130970021
	};
	public static final int[] attr_d9 = {
		2130970016
	};
	/**
	 * 74 entries, valid indices 0 to 73. index_za = 73, the largest index_ value, reaches exactly
	 * its last element, and any index of 74 or more throws ArrayIndexOutOfBoundsException.
	 */
	public static final int[] attr_f9 = {
		16842766, 16842906, 16843039, 16843071, 
		16843088, 16843095, 16843098, 2130968728, 
		2130968729, 2130968730, 2130968731, 2130968732, 
		2130968733, 2130968734, 2130968735, 2130968736, 
		2130968737, 2130968738, 2130968962, 2130968963, 
		2130968964, 2130968965, 2130968966, 2130968967, 
		2130968971, 2130968972, 2130969076, 2130969077, 
		2130969078, 2130969079, 2130969080, 2130969081, 
		2130969082, 2130969083, 2130969092, 2130969093, 
		2130969094, 2130969095, 2130969096, 2130969097, 
		2130969099, 2130969100, 2130969104, 2130969204, 
		2130969205, 2130969206, 2130969207, 2130969215, 
		2130969216, 2130969217, 2130969218, 2130969650, 
		2130969651, 2130969652, 2130969653, 2130969654, 
		2130969665, 2130969666, 2130969667, 2130969708, 
		2130969709, 2130969710, 2130969790, 2130969798, 
		2130969862, 2130969863, 2130969864, 2130969865, 
		2130969866, 2130969867, 2130969868, 2130969897, 
		2130969898, 2130969899
	};
	/**
	 * Three entries: 16842804 at index 0, then the consecutive pair 2130969084 and 2130969085.
	 */
	public static final int[] attr_Aa = {
		16842804, 2130969084, 2130969085
	};
	/**
	 * 30 entries. It holds 2130968933 to 2130968938 in the same order as attr_a, but at indices 5
	 * to 10 instead of attr_a's 3 to 8, because four smaller values come first here.
	 */
	public static final int[] attr_Ea = {
		16842927, 16843072, 2130968746, 2130968848, 
		2130968849, 2130968933, 2130968934, 2130968935, 
		2130968936, 2130968937, 2130968938, 2130969402, 
		2130969404, 2130969490, 2130969501, 2130969569, 
		2130969570, 2130969680, 2130969892, 2130969894, 
		2130969895, 2130970065, 2130970069, 2130970070, 
		2130970071, 2130970072, 2130970073, 2130970074, 
		2130970076, 2130970077
	};
	/**
	 * Eight entries: seven values below 17 million at indices 0 to 6, then 2130968671 at index 7.
	 */
	public static final int[] attr_Fa = {
		16842804, 16842904, 16842965, 16842998, 
		16843071, 16843072, 16843087, 2130968671
	};
	/**
	 * Twelve entries. For i from 0 to 10, attr_Ga[i] equals attr_g4[i + 1]. The last value,
	 * 2130970105, sits at index 11 here and index 16 in attr_g4.
	 */
	public static final int[] attr_Ga = {
		16843552, 16843553, 16843554, 16843555, 
		16843556, 16843557, 16843558, 16843559, 
		16843560, 16843770, 16843840, 2130970105
	};
	/**
	 * Eleven entries; 16842960 at index 0 here is the same value found at index 0 of attr_i,
	 * attr_G8 and attr_Ma.
	 */
	public static final int[] attr_Ha = {
		16842960, 2130968659, 2130968926, 2130968927, 
		2130969053, 2130969308, 2130969556, 2130969655, 
		2130969860, 2130970106, 2130970108
	};
	public static final int[] attr_Ia = {
		2130968930, 2130969741, 2130969742, 2130969743, 
		2130969744
	};
	public static final int[] attr_Ja = {
		16842752, 16842970, 2130969639, 2130969642, 
		2130970031
	};
	/**
	 * Three entries, all found in attr_F4 at other offsets: 16842964 is at index 0 in both, while
	 * 2130968671 and 2130968672 sit at 1 and 2 here but at 6 and 7 there.
	 */
	public static final int[] attr_Ka = {
		16842964, 2130968671, 2130968672
	};
	/**
	 * A single entry, so only index 0 is valid. Its value 16842948 also opens attr_d3, attr_e3,
	 * attr_l4 and attr_l7.
	 */
	public static final int[] attr_La = {
		16842948
	};
	/**
	 * Three entries; 16842994 and 16842995 are consecutive at indices 1 and 2, after 16842960 at
	 * index 0.
	 */
	public static final int[] attr_Ma = {
		16842960, 16842994, 16842995
	};
}
