/*
 * Builds a tree of ASN.1 object identifiers under one root, with each constant formed by appending
 * arcs to an earlier constant through branch. Interface fields are implicitly public, static and
 * final, so each constant is fixed once and shared. A constant's value is its parent's value plus
 * the branch string; for example, ARC_2_1 is the root followed by .1.2.1. The numbers in a name do
 * not give its place in the tree, so follow the branch chain.
 */
package oid;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

public interface OidConstants {

	static final ASN1ObjectIdentifier ROOT = new ASN1ObjectIdentifier("1.3.6.1.4.1.22554");

	static final ASN1ObjectIdentifier ARC_1 = ROOT.branch("1");

	static final ASN1ObjectIdentifier ARC_1_1 = ARC_1.branch("1");

	/**
	 * A branch string may hold several arcs: "2.1" appends two, giving root.1.2.1.
	 */
	static final ASN1ObjectIdentifier ARC_2_1 = ARC_1.branch("2.1");
	static final ASN1ObjectIdentifier ARC_2_2 = ARC_1.branch("2.2");
	static final ASN1ObjectIdentifier ARC_2_3 = ARC_1.branch("2.3");
	static final ASN1ObjectIdentifier ARC_2_4 = ARC_1.branch("2.4");

	static final ASN1ObjectIdentifier ARC_3_1 = ARC_1_1.branch("1");
	static final ASN1ObjectIdentifier ARC_3_2 = ARC_1_1.branch("2");

	static final ASN1ObjectIdentifier ARC_4_1 = ARC_2_1.branch("1");
	static final ASN1ObjectIdentifier ARC_4_2 = ARC_2_1.branch("2");

	/**
	 * Hangs off ARC_3_2 (root.1.1.2), so this is root.1.1.2.1.2, which is
	 * 1.3.6.1.4.1.22554.1.1.2.1.2 in full.
	 */
	static final ASN1ObjectIdentifier ARC_9_1_2 = ARC_3_2.branch("1.2");
	static final ASN1ObjectIdentifier ARC_9_1_22 = ARC_3_2.branch("1.22");
	static final ASN1ObjectIdentifier ARC_9_1_42 = ARC_3_2.branch("1.42");

	/**
	 * Same suffixes as the ARC_9 group, but under ARC_4_2 (root.1.2.1.2); for example, ARC_11_1_22
	 * is root.1.2.1.2.1.22.
	 */
	static final ASN1ObjectIdentifier ARC_11_1_2 = ARC_4_2.branch("1.2");
	static final ASN1ObjectIdentifier ARC_11_1_22 = ARC_4_2.branch("1.22");
	static final ASN1ObjectIdentifier ARC_11_1_42 = ARC_4_2.branch("1.42");

	static final ASN1ObjectIdentifier ARC_2 = ROOT.branch("2");

	static final ASN1ObjectIdentifier ARC_5_1 = ARC_2.branch("1");

	static final ASN1ObjectIdentifier ARC_6_1 = ARC_5_1.branch("1");
	static final ASN1ObjectIdentifier ARC_6_2 = ARC_5_1.branch("2");
	static final ASN1ObjectIdentifier ARC_6_3 = ARC_5_1.branch("3");

	static final ASN1ObjectIdentifier ARC_5_2 = ARC_2.branch("2");

	static final ASN1ObjectIdentifier ARC_5_2_1 = ARC_5_2.branch("1");
	static final ASN1ObjectIdentifier ARC_5_2_2 = ARC_5_2.branch("2");
	static final ASN1ObjectIdentifier ARC_5_2_3 = ARC_5_2.branch("3");
	static final ASN1ObjectIdentifier ARC_5_2_4 = ARC_5_2.branch("4");
	static final ASN1ObjectIdentifier ARC_5_2_5 = ARC_5_2.branch("5");
	static final ASN1ObjectIdentifier ARC_5_2_6 = ARC_5_2.branch("6");
	static final ASN1ObjectIdentifier ARC_5_2_7 = ARC_5_2.branch("7");
	static final ASN1ObjectIdentifier ARC_5_2_8 = ARC_5_2.branch("8");

	static final ASN1ObjectIdentifier ARC_5_3 = ARC_2.branch("3");

	static final ASN1ObjectIdentifier ARC_5_3_1 = ARC_5_3.branch("1");
	static final ASN1ObjectIdentifier ARC_5_3_2 = ARC_5_3.branch("2");
	static final ASN1ObjectIdentifier ARC_5_3_3 = ARC_5_3.branch("3");
	static final ASN1ObjectIdentifier ARC_5_3_4 = ARC_5_3.branch("4");
	static final ASN1ObjectIdentifier ARC_5_3_5 = ARC_5_3.branch("5");
	static final ASN1ObjectIdentifier ARC_5_3_6 = ARC_5_3.branch("6");
	static final ASN1ObjectIdentifier ARC_5_3_7 = ARC_5_3.branch("7");
	static final ASN1ObjectIdentifier ARC_5_3_8 = ARC_5_3.branch("8");

	// Aliases of arcs declared above
	static final ASN1ObjectIdentifier ARC_5_1_ALIAS_X = ARC_5_2_1;
	static final ASN1ObjectIdentifier ARC_5_1_ALIAS_Y = ARC_5_2_2;
	static final ASN1ObjectIdentifier ARC_5_1_ALIAS_Z = ARC_5_2_3;

	/**
	 * Each alias is the same object as its target, so == holds as well as equals. Despite the 5_1
	 * in their names, X, Y, Z and A resolve under ARC_5_2 (root.2.2), and G, H, M and N under
	 * ARC_5_3 (root.2.3).
	 */
	static final ASN1ObjectIdentifier ARC_5_1_ALIAS_A = ARC_5_2_4;
	static final ASN1ObjectIdentifier ARC_5_1_ALIAS_G = ARC_5_3_1;
	static final ASN1ObjectIdentifier ARC_5_1_ALIAS_H = ARC_5_3_2;

	static final ASN1ObjectIdentifier ARC_5_1_ALIAS_M = ARC_5_3_7;
	static final ASN1ObjectIdentifier ARC_5_1_ALIAS_N = ARC_5_3_8;

	/**
	 * A child of ARC_2, so this is root.2.4, and each ARC_4_1_n below is root.2.4.n; for example,
	 * ARC_4_1_11 is root.2.4.11.
	 */
	static final ASN1ObjectIdentifier ARC_4 = ARC_2.branch("4");

	static final ASN1ObjectIdentifier ARC_4_1_1 = ARC_4.branch("1");
	static final ASN1ObjectIdentifier ARC_4_1_2 = ARC_4.branch("2");

	static final ASN1ObjectIdentifier ARC_4_1_3 = ARC_4.branch("3");
	static final ASN1ObjectIdentifier ARC_4_1_4 = ARC_4.branch("4");
	static final ASN1ObjectIdentifier ARC_4_1_5 = ARC_4.branch("5");

	static final ASN1ObjectIdentifier ARC_4_1_11 = ARC_4.branch("11");
	static final ASN1ObjectIdentifier ARC_4_1_12 = ARC_4.branch("12");

	static final ASN1ObjectIdentifier ARC_3 = ROOT.branch("3");

	static final ASN1ObjectIdentifier ARC_3_1_1 = ARC_3.branch("1");

	/**
	 * A direct child of the root, giving root.4, apart from ARC_4 (root.2.4) despite the similar
	 * name.
	 */
	static final ASN1ObjectIdentifier ARC_4_x = ROOT.branch("4");

	static final ASN1ObjectIdentifier ARC_4_x_1 = ARC_4_x.branch("1");

}
