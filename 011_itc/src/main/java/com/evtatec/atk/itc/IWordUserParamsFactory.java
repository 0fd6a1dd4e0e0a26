/*
 * Creates character-level user parameters for words: from bytes, for a new typeset word, from
 * existing parameters, or for parameters under a Transform.
 */
package com.evtatec.atk.itc;

public interface IWordUserParamsFactory {

	IUserParams readCharacterUserParams(byte[] input);

	IUserParams createCharacterUserParamsForNewTypeSetWord(SmartWord smartWord,
			int iWord, SmartWord smartStroke2);

	IUserParams createCharacterUserParamsForWord(IUserParams userParams);

	IUserParams createCharacterUserParamsForTransformedWord(IUserParams userParams, Transform trnsform);

}
